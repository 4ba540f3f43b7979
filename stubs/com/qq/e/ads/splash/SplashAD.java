/* Stand-in for the Tencent GDT ads SDK's SplashAD (not served by any registry).
   No ad is ever available: the constructor posts listener.onNoAD(NO_AD) to the main looper,
   so the splash screen moves on as it does when the ad network has nothing to show. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAD {
    /** Error code reported with onNoAD: no ad to be had. */
    public static final int NO_AD = 5004;

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
                    final SplashADListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(NO_AD);
            }
        });
    }
}
