package cn.ixlara.com.other.bookdetail;

import com.ixlara.corelibrary.utils.GradListener;

/**
 * After a payment in the carrier's web page: once its growth notices have gone, the book opens at
 * the chapter that was paid for (the reader asks again if the payment did not go through).
 */
final class ShareFinishCallback implements GradListener {
    final BookDetailActivity activity;

    ShareFinishCallback(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void growthOver() {
        activity.prsesnter.startRead(false, activity.bookDetailEntity, activity.bookCoverView);
    }
}
