/*
 * Dialog click handler that closes the owning CommentsEditActivity through finshActivity,
 * whichever button was pressed, since which is ignored.
 */
package cn.ixlara.com.comments;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
	final CommentsEditActivity activity;

	FinishDialogListener(CommentsEditActivity commentsEditActivity) {
		this.activity = commentsEditActivity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		activity.finshActivity();
	}
}
