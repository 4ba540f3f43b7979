package com.ixlara.corelibrary.widget.loading;

/**
 * The {@link com.ixlara.corelibrary.widget.varyview.LoadingViewCallback} that screens implement.
 */
public interface LoadingViewCallback extends com.ixlara.corelibrary.widget.varyview.LoadingViewCallback {
}
