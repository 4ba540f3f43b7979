/* Stand-in for the Tencent GDT ads SDK's BannerView (not served by any registry).
   No ad is ever available: loadAD() posts listener.onNoAD(NO_AD) to the main looper and the view
   stays empty, as it does when the ad network has nothing to show. */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    /** Error code reported with onNoAD: no ad to be had. */
    public static final int NO_AD = 5004;

    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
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
