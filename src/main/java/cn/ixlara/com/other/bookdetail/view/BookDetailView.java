package cn.ixlara.com.other.bookdetail.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.ContentEntity;

import java.util.ArrayList;

/**
 * The book detail screen: the book with its recommendations, the shelf and download state.
 */
public interface BookDetailView extends BaseView {

    void initMainView(BookDetailEntity entity, ArrayList<ContentEntity> recommends);

    /**
     * The book now stands on the shelf (imread.db).
     */
    void saveDataBaseSuccess();

    void showAddShelfSuccess();

    /**
     * @param progress 0 to 100
     */
    void showDownloadProgress(String status, int progress);

    void showStartReadStatus();
}
