/*
 * Debounced click that shows a loading dialog and asks the presenter to fetch the book's current
 * chapter again, passing 0 and null as the other arguments.
 */
package cn.ixlara.com.other.bookcontent;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class ReloadChapterClickListener extends DebouncedClickListener {
    final BookContentActivity activity;

    ReloadChapterClickListener(BookContentActivity bookContentActivity) {
        activity = bookContentActivity;
    }

    @Override
    public void onClickEffective(View view) {
        activity.showTransLoadingDialog();
        activity.presenter.getChapter(activity.bookDetail.getCurrent_chapter_id(), 0, null);
    }
}
