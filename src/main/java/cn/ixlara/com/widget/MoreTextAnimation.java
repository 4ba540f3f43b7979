/*
 * Grows or shrinks the MoreTextView's content text view from startHeight by heightDelta over the
 * animation's run, reached through the toggle listener that creates it.
 */
package cn.ixlara.com.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class MoreTextAnimation extends Animation {
    final MoreTextToggleListener moreTextView;
    final int                    startHeight;
    final int                    heightDelta;

    MoreTextAnimation(MoreTextToggleListener moreTextView, int startHeight, int heightDelta) {
        this.moreTextView = moreTextView;
        this.startHeight = startHeight;
        this.heightDelta = heightDelta;
    }

    @Override protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // A negative delta shrinks the view: a start of 300 and a delta of -180 give 300 - 90 =
        // 210 at time 0.5.
        moreTextView.moreTextView.contentView.setHeight((int) (startHeight + heightDelta * interpolatedTime));
    }
}
