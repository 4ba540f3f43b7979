/*
 * Static helpers that smooth-scroll a RecyclerView either a little past its last visible item, to
 * bring the next items into view, or back to position 0.
 */
package cn.ixlara.com.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 滚动辅助类
 */
public final class RecyclerScrollHelper {

	public static void ListLoadMoreToScroll(RecyclerView recyclerView,
			int index) {
		// The cast needs a LinearLayoutManager or a subclass. A null manager skips the scroll.
		LinearLayoutManager ll = (LinearLayoutManager) recyclerView
				.getLayoutManager();
		if (ll != null)
			recyclerView.smoothScrollToPosition(
					ll.findLastVisibleItemPosition() + 1);

	}

	public static void ListLoadMoreToScrollFrist(RecyclerView recyclerView) {
		recyclerView.smoothScrollToPosition( 0);

	}

	public static void GridLoadMoreToScroll(RecyclerView recyclerView,
			int index) {
		GridLayoutManager grid = (GridLayoutManager) recyclerView
				.getLayoutManager();
		// The target is two past the last visible position, so last visible 9 scrolls toward 11.
		if (grid != null)
			recyclerView.smoothScrollToPosition(
					 grid.findLastVisibleItemPosition() + 2);

	}
}
