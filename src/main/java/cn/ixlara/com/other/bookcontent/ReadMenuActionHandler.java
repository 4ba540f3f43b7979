/*
 * Handles the reading settings sheet's buttons: opening the read settings dialog, sharing the book
 * with its name, brief, cover and share URL, and opening the book's detail page.
 */
package cn.ixlara.com.other.bookcontent;

import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.ShareHelper;
import cn.ixlara.com.widget.dialog.ReadBottomSetListener;

final class ReadMenuActionHandler implements ReadBottomSetListener {
    final BookContentActivity activity;

    ReadMenuActionHandler(BookContentActivity bookContentActivity) {
        activity = bookContentActivity;
    }

    @Override
    public void onShowLockDialogClick() {
        activity.showReadSettingsDialog();
    }

    @Override
    public void onShareClick() {
        new ShareHelper(activity, "5", activity.bookDetail.getBook_id()).shareMethods(activity.bookDetail.getBook_name(), activity.bookDetail.getBook_brief(), activity.bookDetail.getBig_coverlogo(), activity.bookDetail.getShare_url());
    }

    @Override
    public void onBookDetailClick() {
        // A minimal ContentEntity holding only the book id and type 1 is built for the navigator,
        // and the other arguments are passed as zeros and null.
        ContentEntity entity = new ContentEntity();
        entity.setContent_id(activity.bookDetail.getBook_id());
        entity.setType(1);
        ContentNavigator.navigatorForContentView(activity, 0, 0, 0, entity, null);
    }
}
