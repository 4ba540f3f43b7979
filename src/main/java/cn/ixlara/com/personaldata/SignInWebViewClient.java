/*
 * Follows page loads in SignInActivity's WebView. Each finished page hides the loading view,
 * becomes currentUrl unconditionally, and sets the navigation icon for that URL; no back URL is
 * kept. A start URL containing either configured close URL ends the activity with RESULT_OK.
 */
package cn.ixlara.com.personaldata;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ixlara.com.util.AppConfig;

import com.ixlara.corelibrary.log.Logger;

final class SignInWebViewClient extends WebViewClient {
    final SignInActivity activity;

    SignInWebViewClient(SignInActivity activity) {this.activity = activity;}
    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.hideLoading();
        activity.currentUrl = url;
        activity.setNaviIcon(url);
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.e("页面内start" + url);
        // The match is by substring, so any URL that embeds a close URL closes the screen.
        if (url.contains(AppConfig.getInstence().getProperty("1", AppConfig.CLOSE_URL)) || url.contains(AppConfig.getInstence().getProperty("1", AppConfig.CLOSE_URL_ALT))) {
            activity.setResult(Activity.RESULT_OK);
            activity.finshActivity();
        }
    }
}
