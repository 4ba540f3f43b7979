/*
 * Animator update listener that fades a view out as the animation advances.
 */
package cn.ixlara.com.main;

import android.animation.ValueAnimator;
import android.view.View;

final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final MainActivity activity;
    final View view;

    FadeUpdateListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        float f = (float) animation.getAnimatedValue();
        // Alpha is the complement of the animated float, so 0.25 gives alpha 0.75.
        float nf = 1.0f - f;
        view.setAlpha(nf);

    }

}
