/*
 * Displays a web page in a CommonWebView whose address and title come from the starting intent,
 * under a toolbar whose home button closes the screen. initView does all of the setup in order:
 * the title, a user agent suffix, the WebSettings, a cookie sync, then the clients and finally
 * loading the URL with extra headers. Navigation events go to a CMWebViewClient built with this
 * activity, and browser-chrome events go to a plain WebChromeClient.
 */
package cn.ixlara.com.cmpay;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.widget.web.CommonWebView;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

public class CMWebViewActivity extends IMreadActivity {

    @Bind(R.id.webview)
    CommonWebView mWebView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    private String url;
    private String title;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected String setVolleyTag() {
        return null;
    }

    @Override
    public int swipeBackType() {
        // Swipe-back here starts from the top, unlike the left swipe on the binding screen.
        return SwipeBackConstants.SWIP_TOP;
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("intent_title");
        // A missing intent_title falls back to the app name, while an empty string is kept and
        // gives a blank title.
        getSupportActionBar().setTitle(title == null ? getResources().getString(R.string.app_name) : title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.requestFocus();
        String ua = mWebView.getSettings().getUserAgentString();
        // The default user agent is extended with a marker and the version code. For example, with
        // version code 12 the string ends in "; IMREAD_ANDROID/12", which pages and servers
        // receive with every request.
        mWebView.getSettings().setUserAgentString(ua + "; IMREAD_ANDROID/" + AppUtil.getAppVersionCode(this));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        // This cache mode skips the HTTP cache so each load goes to the network, while app cache,
        // DOM storage and databases stay on for the page's own storage.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // createInstance must come before getInstance, which throws otherwise. The sync then
        // writes cookies held in memory to storage before the first page load.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        url = getIntent().getStringExtra("intent_url");
        Logger.i("sun-url" + getIntent().getStringExtra("intent_url"));
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new CMWebViewClient(this));
        // A null intent_url becomes an empty string so loadUrl never receives null. The extra
        // request headers are whatever ApiUrls.getMapHeaders returns for a null argument.
        mWebView.loadUrl(url == null ? "" : url, ApiUrls.getMapHeaders(null));
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.e("item:" + item.getTitle());
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the screen without setting a result, unlike the binding screen,
                // which reports RESULT_OK.
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNetworkConnected(int resId) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onThemeChange(boolean toBeNight) {

    }

}
