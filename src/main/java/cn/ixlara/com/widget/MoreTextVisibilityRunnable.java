/*
 * Shows the MoreTextView's arrow only when the content has more than three lines and also more
 * than lineLimit lines; otherwise the arrow is set to GONE.
 */
package cn.ixlara.com.widget;

import android.view.View;

final class MoreTextVisibilityRunnable implements Runnable {
    final MoreTextView moreTextView;
    final int          lineLimit;

    MoreTextVisibilityRunnable(MoreTextView moreTextView, int lineLimit) {
        this.moreTextView = moreTextView;
        this.lineLimit = lineLimit;
    }

    @Override public final void run() {
        // Example: with lineLimit 5, 4 lines hide the arrow and 6 lines show it; with lineLimit 2,
        // 3 lines still hide it.
        moreTextView.arrowImage.setVisibility(moreTextView.contentView.getLineCount() <= 3 ? View.GONE
                : (moreTextView.contentView.getLineCount() > lineLimit ? View.VISIBLE : View.GONE));
    }
}
