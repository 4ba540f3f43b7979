/*
 * When reading starts from a bookmark, shows the translucent loading dialog, then asks the
 * presenter to open the activity's current bookMark using the activity's bookCoverView.
 */
package cn.ixlara.com.personaldata;

import cn.ixlara.com.widget.ReadStartListener;

final class BookmarkStartReadListener implements ReadStartListener {
    final BookmarkActivity activity;

    BookmarkStartReadListener(BookmarkActivity activity) {this.activity = activity;}

    @Override
    public final void startRead() {
        activity.showTransLoadingDialog();
        activity.presenter.startRead(activity.bookMark, activity.bookCoverView);
    }
}
