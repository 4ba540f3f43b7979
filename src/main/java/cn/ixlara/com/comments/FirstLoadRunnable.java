/*
 * Runnable that starts the first load of a CommentsListActivity, but only while its canLoadMore
 * flag is set.
 */
package cn.ixlara.com.comments;

import com.ixlara.corelibrary.utils.IntUtil;

final class FirstLoadRunnable implements Runnable {
	final CommentsListActivity activity;

	FirstLoadRunnable(CommentsListActivity commentsListActivity) {
		this.activity = commentsListActivity;
	}

	@Override
	public final void run() {
		if (activity.canLoadMore) {
			activity.prepareFirstLoad();
			// prepareFirstLoad runs before the request, and commentType is stored as a string, so
			// it is parsed here.
			activity.presenter.firstLoadData(activity.contentId, IntUtil.parseInt(activity.commentType), activity.pageIndex, activity.commentsExtra);
		}
	}
}
