/*
 * Receives banner ad events through the ad library's banner listener base class; both overridden
 * callbacks have empty bodies, so neither event changes any state.
 */
package cn.ixlara.com.util;

import com.qq.e.ads.banner.AbstractBannerADListener;

final class BannerAdListener extends AbstractBannerADListener {

    private final ThemeManager owner;

    BannerAdListener(ThemeManager owner) {
        this.owner = owner;
    }

    @Override
    public void onNoAD(int code) {

    }

    @Override
    public void onADReceiv() {

    }
}
