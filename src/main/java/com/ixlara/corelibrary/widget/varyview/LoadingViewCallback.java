package com.ixlara.corelibrary.widget.varyview;

/**
 * Told when the button of the empty or the error view is clicked.
 */
public interface LoadingViewCallback {
    void onEmptyCallBack();

    void onErrorCallBack();
}
