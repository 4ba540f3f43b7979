package com.ixlara.corelibrary.widget.swipetoloadlayout;

/**
 * The refresh half of a list screen that also loads more: the screens implement it beside
 * {@link OnLoadMoreListener} and hand themselves to
 * {@link SwipeToLoadLayout#setOnRefreshListener(OnRefreshListener)}.
 */
public interface OnLoadMoreListener2 extends OnRefreshListener {
}
