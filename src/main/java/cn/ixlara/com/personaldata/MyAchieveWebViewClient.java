/*
 * Tracks page navigation inside MyAchieveAvtivity's WebView. A finished page hides the loading
 * view and updates the activity's current and back URLs before refreshing the navigation icon. A
 * page start whose URL contains either configured close URL ends the activity with RESULT_OK.
 */
package cn.ixlara.com.personaldata;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ixlara.com.util.AppConfig;

import com.ixlara.corelibrary.log.Logger;

final class MyAchieveWebViewClient extends WebViewClient {

    final MyAchieveAvtivity activity;

    MyAchieveWebViewClient(MyAchieveAvtivity activity) {this.activity = activity;}

    @Override
    public final void onPageFinished(WebView view, String url) {
        //webview结束
        activity.hideLoading();
        super.onPageFinished(view, url);
        Logger.e("页面内finish" + url + " " + activity.currentUrl);
        // The back URL only moves when a different page finishes. For example, current "A" and
        // finished "B" give back "A" and current "B", while "B" finishing again changes nothing.
        // currentUrl must be non-null here.
        if (!activity.currentUrl.equals(url)) {
            activity.backUrl = activity.currentUrl;
            activity.currentUrl = url;
        }
        // The icon is refreshed after the URL update so it reflects the new back state.
        activity.setNaviIcon();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.e("页面内start" + url);
        // The check uses contains rather than equality, so a close URL that carries extra query
        // parameters still matches.
        if (url.contains(AppConfig.getInstence().getProperty("1", AppConfig.CLOSE_URL)) || url.contains(AppConfig.getInstence().getProperty("1", AppConfig.CLOSE_URL_ALT))) {
            activity.setResult(Activity.RESULT_OK);
            activity.finshActivity();
        }
    }
}
