/*
 * Hands control to the splash view's next step once the default splash animation ends, and ignores
 * start and repeat events.
 */
package cn.ixlara.com.other.splash.presenter.impl;

import android.view.animation.Animation;

final class SplashAnimationListener implements Animation.AnimationListener {

    final SplashPresenter presenter;

    SplashAnimationListener(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The view is looked up through the presenter when the animation ends, not captured when
        // the listener is built.
        presenter.view.nextMethods();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
