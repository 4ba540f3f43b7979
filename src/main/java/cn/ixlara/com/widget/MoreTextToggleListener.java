/*
 * Expands or collapses a MoreTextView's content on each click. It flips its own expanded flag,
 * rotates the arrow image half a turn, and animates the content height over 350 ms to the height
 * of either all lines or collapsedLines lines.
 */
package cn.ixlara.com.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

final class MoreTextToggleListener implements View.OnClickListener {
    final MoreTextView moreTextView;
    /**
     * The expanded state is kept in this listener, not in the view, and starts as collapsed.
     */
    boolean            expanded = false;

    MoreTextToggleListener(MoreTextView moreTextView) {
        this.moreTextView = moreTextView;
    }

    @Override public final void onClick(View v) {
        expanded = !expanded;
        // Clearing the content's animation stops any running resize, so the new one starts from
        // the current height.
        moreTextView.contentView.clearAnimation();
        final int deltaValue;
        final int startValue = moreTextView.contentView.getHeight();
        if (expanded) {
            // The target is line height times line count: with 20 px lines, 10 lines and a current
            // height of 60, the delta is 200 - 60 = 140.
            deltaValue = moreTextView.contentView.getLineHeight() * moreTextView.contentView.getLineCount()
                    - startValue;
            RotateAnimation animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(350);
            // Fill-after keeps the arrow at its rotated angle after the 350 ms run.
            animation.setFillAfter(true);
            moreTextView.arrowImage.startAnimation(animation);
        } else {
            // Collapsing to 3 lines of 20 px from a height of 200 gives a delta of 60 - 200 =
            // -140.
            deltaValue = moreTextView.contentView.getLineHeight() * moreTextView.collapsedLines - startValue;
            RotateAnimation animation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(350);
            animation.setFillAfter(true);
            moreTextView.arrowImage.startAnimation(animation);
        }
        Animation animation = new MoreTextAnimation(this, startValue, deltaValue);
        animation.setDuration(350);
        moreTextView.contentView.startAnimation(animation);
    }
}
