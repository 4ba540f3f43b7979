/*
 * Activity that shows a web page passed in the starting intent inside a CommonWebView, with a
 * toolbar title, a comments widget and a loading state that clears when the page finishes.
 * initView configures the web settings and user agent, appends a device token to the URL for login
 * pages, and loads it with the shared request headers. onResume loads the URL again once the
 * current user has a token, and JavaScript callbacks can open the comments widget. Destroying the
 * activity also destroys the web view.
 */
package cn.ixlara.com.base;

import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.widget.CommentsWidget;
import cn.ixlara.com.widget.web.CommonWebView;
import cn.ixlara.com.widget.web.JsCallback;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

public class WebViewActivity extends IMreadActivity implements JsCallback {
    /**
     * Static, so it is shared by all instances; each initView overwrites it from the
     * intent_intent_login extra, and onResume reads it.
     */
    private static boolean isLogin = false;
    String title;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.comments)
    CommentsWidget comments;
    /**
     * Guards the onResume reload so that it happens at most once per instance.
     */
    private boolean isUrlLoaded = false;
    @Bind(R.id.webview)
    CommonWebView mWebView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private String url;


    private void destroyAndFinish() {
        // The web view is destroyed before finshActivity runs; the null check covers a view that
        // was never bound.
        if (mWebView != null)
            mWebView.destroy();

        finshActivity();
    }

    @Override
    public void OnEditorActionEnter(TextView v, int keyCode, KeyEvent event) {

    }

    @Override
    public void actionEventBroadCast(int actionId, String content) {
        super.actionEventBroadCast(actionId, content);
        // Action ids 5 and 6 refresh the comments widget; other ids only reach the base logging.
        switch (actionId) {
            case 5:
            case 6:
                comments.refresh();
                break;

        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mWebView;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        // Returns no callback, so clicks on the inherited empty or error views do nothing here.
        return null;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("intent_title");
        // Falls back to the app name when intent_title is missing.
        getSupportActionBar().setTitle(title == null ? getResources().getString(R.string.app_name) : title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.requestFocus();
        //设置UA
        String webPageAgent = mWebView.getSettings().getUserAgentString();
        // Appends an app marker with the version code to the default agent, so an agent UA becomes
        // UA; IMREAD_ANDROID/ followed by the code.
        mWebView.getSettings().setUserAgentString(webPageAgent + "; IMREAD_ANDROID/" + AppUtil.getAppVersionCode(this));
        //显示加载状态
        showLoading("");

        final WebSettings webSetting = mWebView.getSettings();
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        // Enable built-in zoom controls.
        webSetting.setSupportZoom(true);
        // Enable JavaScript
        webSetting.setJavaScriptEnabled(true);
        // Enable Window Open
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // needed to open local files
        webSetting.setAllowFileAccess(true);
        // Always load from the network
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, mixed content uses the compatibility mode.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Creates and syncs the cookie sync manager before the first load.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        isLogin = getIntent().getBooleanExtra("intent_intent_login", false);
        url = getIntent().getStringExtra("intent_url");
        Logger.i("sun-url" + getIntent().getStringExtra("intent_url") + "====isLogin=" + isLogin);


        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every finished page, including later navigations, clears the loading view on the
                // web view.
                hideLoading();
            }
        });

        if (isLogin) {
            // The device token is added as a query parameter, joined with & when a query already
            // exists: page?a=1 becomes page?a=1&devicetoken=T, and page becomes
            // page?devicetoken=T.
            if (url.contains("?")) {

                url = url + "&devicetoken=" + AppUtil.getDeviceToken(this);
            } else {
                url = url + "?devicetoken=" + AppUtil.getDeviceToken(this);
            }
        }

        mWebView.setJsToNativie(this);
        // This first load happens whatever the login state; onResume may load the same URL again.
        mWebView.loadUrl(url, ApiUrls.getMapHeaders(null));
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyAndFinish();
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.e("item:" + item.getTitle());
        boolean result = false;
        switch (item.getItemId()) {
            // The toolbar home button finishes the activity and consumes the event; other items go
            // to the base class.
            case android.R.id.home:
                finshActivity();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads once the current user has a non-empty token; isUrlLoaded stops the reload from
        // repeating on later resumes.
        if (!TextUtils.isEmpty(IMReadApplication.currentUser.getToken()) && !isUrlLoaded) {
            isUrlLoaded = true;
            // The contains check keeps a second devicetoken off a URL that initView already
            // extended.
            if (isLogin && !url.contains("devicetoken")) {
                if (url.contains("?")) {

                    url = url + "&devicetoken=" + AppUtil.getDeviceToken(this);
                } else {
                    url = url + "?devicetoken=" + AppUtil.getDeviceToken(this);
                }
            }
            mWebView.loadUrl(url, ApiUrls.getMapHeaders(null));
        }
        Logger.i("sun-load-url-" + url);

    }

    @Override
    protected void onThemeChange(boolean isDark) {

    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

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
        // Returns no swipe layout, so the hideSwipeLayout step in the inherited show methods does
        // nothing.
        return null;
    }

    @Override
    protected int setToolBarDayIcon() {
        // intent_back defaults to true, which gives a back arrow, and false gives a close icon;
        // the night icon below follows the same rule.
        return getIntent().getBooleanExtra("intent_back", true) ? R.drawable.icon_toolbar_back_light : R.drawable.icon_toolbar_close_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return getIntent().getBooleanExtra("intent_back", true) ? R.drawable.icon_toolbar_back_dark : R.drawable.icon_toolbar_close_dark;
    }

    @Override
    protected String setVolleyTag() {
        return null;
    }

    @Override
    public void showComment(final String id) {
        // Posts to the UI thread so the comments widget is only touched there, whatever thread the
        // JavaScript callback arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                comments.show(id);
            }
        });

    }

    /**
     * 返回右滑、左滑、下滑 返回
     *
     * @return SwipeBackConstants
     */
    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_TOP;
    }


}
