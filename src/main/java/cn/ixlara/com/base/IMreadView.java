package cn.ixlara.com.base;

import android.view.View;

import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.CatalogEntity;
import cn.ixlara.com.bean.ContentEntity;

/**
 * What every screen (activity or fragment) shows for its presenter: the loading, empty and error
 * states, the transparent loading dialog, and the clicks of the shared list cells.
 */
public interface IMreadView {

    void showLoading(String message);

    void hideLoading();

    void showEmpty(String title, String buttonText);

    /**
     * @param type ConstantHolder.value shows the message-list icon, any other type no icon
     */
    void showEmpty(int type, String title, String buttonText);

    void showError();

    void showTransLoadingDialog();

    void hideTransLoadingDialog();

    boolean isTransDialogShow();

    /**
     * A cell of a store/discovery block was clicked.
     */
    void onStyleItemClick(int position, int rpos, int item, ContentEntity content, View clickView);

    /**
     * The title ("more") of a block was clicked.
     */
    void onStyleTitleClick(int position, BlockEntity block);

    void onChapterItemClick(CatalogEntity catalog);

    void onCustomClick(String event, String ct);

    void onCustomLongClick(String event, String ct);

    void onDeleteItemClick(String uid);
}
