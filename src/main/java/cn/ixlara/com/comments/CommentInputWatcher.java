/*
 * Keeps a character-count tip on a CommentsEditActivity up to date as the watched text changes.
 * The tip is built from a hint string, the number of characters left out of 140 and a closing hint
 * string. Only afterTextChanged does any work.
 */
package cn.ixlara.com.comments;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ixlara.com.R;

import com.ixlara.corelibrary.log.Logger;

final class CommentInputWatcher implements TextWatcher {
	final CommentsEditActivity activity;

	CommentInputWatcher(CommentsEditActivity commentsEditActivity) {
		this.activity = commentsEditActivity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		Logger.i("dev--" + editable.length());

		// For example, 100 typed characters give 40, and 150 give -10, because the count is a
		// plain subtraction from 140.
		String tips = activity.getResources().getString(R.string.comment_input_hint) + (140 - editable.length()) + activity.getResources().getString(R.string.comment_input_hint_end);
		activity.text.setText(tips);
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}
}
