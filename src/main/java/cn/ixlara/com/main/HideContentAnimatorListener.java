/*
 * Animator listener that hides the main activity's content view once the animation ends.
 */
package cn.ixlara.com.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideContentAnimatorListener extends AnimatorListenerAdapter {

    final MainActivity activity;

    HideContentAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE rather than INVISIBLE, so the view also stops taking layout space.
        activity.contentView.setVisibility(View.GONE);

    }
}
