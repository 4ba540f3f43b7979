/* Stand-in for the Tencent GDT ads SDK's SplashADListener (not served by any registry):
   the callbacks SplashActivity implements. */
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(int errorCode);

    void onADPresent();
}
