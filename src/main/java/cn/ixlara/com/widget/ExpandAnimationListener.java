/*
 * Tracks the run of an expand or collapse animation by setting the ExpandableTextView's
 * interceptTouch flag to true when it starts and to false when it ends. It reaches the view
 * through the toggle listener that created it.
 */
package cn.ixlara.com.widget;

import android.view.animation.Animation;

final class ExpandAnimationListener implements Animation.AnimationListener {
    final ExpandToggleListener expandToggleListener;

    ExpandAnimationListener(ExpandToggleListener expandToggleListener) {
        this.expandToggleListener = expandToggleListener;
    }

    @Override public final void onAnimationEnd(Animation animation) {
        // Clearing detaches the finished animation; the height written in the last frame stays in
        // the layout params.
        expandToggleListener.expandableTextView.clearAnimation();
        expandToggleListener.expandableTextView.interceptTouch = false;
    }

    @Override public final void onAnimationRepeat(Animation animation) {
        // Do nothing
    }

    @Override public final void onAnimationStart(Animation animation) {
        expandToggleListener.expandableTextView.interceptTouch = true;
    }
}
