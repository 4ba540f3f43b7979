/*
 * Delayed task from SplashActivity.initView that opens ProductTourActivity and then finishes the
 * splash through its finshActivity.
 */
package cn.ixlara.com.activity;

import android.content.Intent;

import cn.ixlara.com.other.splash.ProductTourActivity;

final class SplashToTourRunnable implements Runnable {

    final SplashActivity activity;

    SplashToTourRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, ProductTourActivity.class);
        activity.startActivity(intent);
        activity.finshActivity();
    }
}
