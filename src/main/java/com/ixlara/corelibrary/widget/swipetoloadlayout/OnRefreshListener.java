package com.ixlara.corelibrary.widget.swipetoloadlayout;

/**
 * Told when a {@link SwipeToLoadLayout} starts refreshing: pulled down past its header, or set
 * refreshing.
 */
public interface OnRefreshListener {
    void onRefresh();
}
