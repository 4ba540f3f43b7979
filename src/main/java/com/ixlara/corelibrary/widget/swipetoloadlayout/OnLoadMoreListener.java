package com.ixlara.corelibrary.widget.swipetoloadlayout;

/**
 * Told when a {@link SwipeToLoadLayout} starts loading more: pulled up past its footer, or set
 * loading.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
