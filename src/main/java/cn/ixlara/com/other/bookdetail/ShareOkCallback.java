package cn.ixlara.com.other.bookdetail;

import com.ixlara.corelibrary.utils.GradListener;

/**
 * After a payment in the app's own pay screen: once its growth notices have gone, the book opens
 * at the chapter that was paid for.
 */
final class ShareOkCallback implements GradListener {
    final BookDetailActivity activity;

    ShareOkCallback(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void growthOver() {
        activity.prsesnter.startRead(false, activity.bookDetailEntity, activity.bookCoverView);
    }
}
