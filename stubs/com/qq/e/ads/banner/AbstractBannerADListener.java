/* Stand-in for the Tencent GDT ads SDK's AbstractBannerADListener (not served by any
   registry): the two callbacks the app's BannerAdListener overrides. */
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(int errorCode);

    public abstract void onADReceiv();
}
