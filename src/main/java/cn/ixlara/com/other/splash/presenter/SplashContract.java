/*
 * Splash presenter operations: load content, animate the background image and release references.
 */
package cn.ixlara.com.other.splash.presenter;

import android.widget.ImageView;

public interface SplashContract {

    void initialized(ImageView bg);

    void clear();

    void startAnimation(ImageView bg);
}
