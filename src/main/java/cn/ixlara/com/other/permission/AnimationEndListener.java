/*
 * Listens to the permission screen's tick animation. When the animation ends it calls the
 * activity's goToMain, and start and repeat events do nothing.
 */
package cn.ixlara.com.other.permission;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
    final PermissionsActivity activity;

    AnimationEndListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.goToMain();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
