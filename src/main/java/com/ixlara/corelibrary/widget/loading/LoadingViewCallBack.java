package com.ixlara.corelibrary.widget.loading;

/**
 * Another name for {@link LoadingViewCallback}.
 */
public interface LoadingViewCallBack extends LoadingViewCallback {
}
