/*
 * Runnable that holds a page position captured at construction and passes it to
 * CommentsListActivity.loadPage when run.
 */
package cn.ixlara.com.comments;

final class LoadPageRunnable implements Runnable {
	final CommentsListActivity activity;
	final int position;

	LoadPageRunnable(CommentsListActivity commentsListActivity, int pos) {
		this.activity = commentsListActivity;
		this.position = pos;
	}

	@Override
	public final void run() {
		activity.loadPage(position);
	}
}
