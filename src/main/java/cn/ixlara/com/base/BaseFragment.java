/*
 * Abstract base for LazyFragment-based fragments that implements the IMreadView callbacks.
 * showLoading, showEmpty and showError swap the content area for state views through inherited
 * helpers, and the empty and error cases also stop any refresh or load-more spinner on the
 * subclass's SwipeToLoadLayout. A lazily created LoadingDialog serves as the blocking loader. A
 * BaseFragmentReceiveBroadCast is registered on the host activity in onResume and removed in
 * onDestroyView and onDestroy; the item and click callbacks are empty for subclasses to override.
 */
package cn.ixlara.com.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;

import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.CatalogEntity;
import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.widget.LoadingDialog;
import com.ixlara.corelibrary.widget.varyview.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends LazyFragment implements IMreadView {
    /**
     * Created on the first showTransLoadingDialog and reused afterwards; null means the dialog was
     * never shown.
     */
    private LoadingDialog loadingDialog;
    /**
     * Non-null exactly while registered with the host activity.
     */
    private BaseFragmentReceiveBroadCast receiveBroadCast;

    protected abstract void onThemeChange(boolean isDark);

    protected abstract void actionEventBroadCast(int actionCode);

    protected abstract LoadingViewCallback getLoadingViewCallBack();

    protected abstract SwipeToLoadLayout getSwipeToLoadLayout();


    /**
     * Turns off only the states currently active; a null layout, when the subclass has none, is
     * skipped.
     */
    private static void resetSwipeLayout(SwipeToLoadLayout swipeToLoadLayout) {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Without a content view there is nothing to restore, so the call does nothing.
        if (getContentView() != null) {
            restoreLoadingView();
        }
    }

    @Override
    public boolean isTransDialogShow() {
        if (loadingDialog == null) {
            return false;
        }
        if (loadingDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onChapterItemClick(CatalogEntity entity) {

    }

    @Override
    public void onCustomClick(String title, String btnTitle) {

    }

    @Override
    public void onCustomLongClick(String title, String btnTitle) {

    }

    @Override
    public void onDeleteItemClick(String chapterId) {

    }

    @Override
    public void onDestroy() {
        // Harmless after onDestroyView, because that already unregistered and nulled the receiver.
        unRegisterBoardCastReceiver();
        super.onDestroy();
    }

    @Override
    public void onStyleItemClick(int index, int position, int style, ContentEntity info, View view) {

    }

    @Override
    public void onStyleTitleClick(int position, BlockEntity block) {

    }

    @Override
    public void onDestroyView() {
        // Teardown runs before super.onDestroyView, while the fragment is still attached and
        // getActivity can still unregister the receiver.
        hideLoading();
        hideTransLoadingDialog();
        unRegisterBoardCastReceiver();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // The receiver goes on before super.onResume, and the null check stops repeated resumes
        // from registering it twice.
        registerBoardCastReceiver();
        super.onResume();
    }


    @Override
    public void hideTransLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showEmpty(int type, String message, String buttonText) {
        if (getContentView() != null) {
            showErrorView(type, message, buttonText, new EmptyDataClickListener(this));//无数据
        }
        // Runs even when there is no content view, so a refresh or load-more spinner is never left
        // spinning after a result.
        resetSwipeLayout(getSwipeToLoadLayout());
    }

    @Override
    public void showEmpty(String message, String buttonText) {
        if (getContentView() != null) {
            showNoDataView(message, buttonText, new EmptyViewClickListener(this));//无数据
        }
        resetSwipeLayout(getSwipeToLoadLayout());
    }

    @Override
    public void showError() {
        if (getContentView() != null) {
            showNetworkError(new ErrorViewClickListener(this));//没网络
        }
        resetSwipeLayout(getSwipeToLoadLayout());
    }

    @Override
    public void showLoading(String message) {
        if (getContentView() != null) {
            showLoadingView(message);//加载中
        }
    }

    @Override
    public void showTransLoadingDialog() {
        if (loadingDialog == null) {
            // The dialog is tied to the activity attached at first use and reused afterwards.
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 注册广播
     */
    public void registerBoardCastReceiver() {
        if (receiveBroadCast == null) {
            receiveBroadCast = new BaseFragmentReceiveBroadCast(this);
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction(AppConstants.THEME_CHANGE_ACTION);
            myIntentFilter.addAction(AppConstants.ACTION_REFRESH);
            myIntentFilter.addAction(AppConstants.ACTION_LOGIN_SUCCESS);
            myIntentFilter.addAction(AppConstants.ACTION_MSG_REFRESH_SUCCESS);
            myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered on the host activity, so getActivity must be non-null here and in
            // unRegisterBoardCastReceiver.
            getActivity().registerReceiver(receiveBroadCast, myIntentFilter);
        }
    }

    /**
     * 清除广播注册
     */
    public void unRegisterBoardCastReceiver() {
        if (receiveBroadCast != null) {
            getActivity().unregisterReceiver(receiveBroadCast);
            receiveBroadCast = null;
        }
    }
}
