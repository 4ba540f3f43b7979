package cn.ixlara.com.other.splash.view;

import cn.ixlara.com.bean.ContentEntity;

/**
 * The splash screen as its presenter drives it: show the cached ad, or move on when the default
 * animation has ended.
 */
public interface SplashView {

    void showData(ContentEntity entity);

    void nextMethods();
}
