/*
 * Runnable that applies a grade string to a CommentsListActivity, prepares it for a refresh, and
 * then has the presenter reload data, in that order.
 */
package cn.ixlara.com.comments;

final class GradeRefreshRunnable implements Runnable {

	final CommentsListActivity activity;
	final String grade;

	GradeRefreshRunnable(CommentsListActivity commentsListActivity, String str) {
		this.activity = commentsListActivity;
		this.grade = str;
	}

	@Override
	public final void run() {
		activity.initGrade(grade);
		activity.prepareRefresh();
		activity.presenter.refreshData();
	}
}
