/*
 * Shows a sign-in web page in a CommonWebView and updates the toolbar title, navigation icon and
 * menu item as the page moves between the start URL, a shop page and an exchange page. initView
 * sets up the web view and loads startUrl. The toolbar menu jumps to a second URL and keeps
 * startUrl as homeUrl, so the home button either finishes the activity or goes back there.
 * onResume reloads startUrl once, provided the current user has a token. setNaviIcon takes a URL
 * and chooses the title and icon by substring matches.
 */
package cn.ixlara.com.personaldata;

import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.widget.CommentsWidget;
import cn.ixlara.com.widget.web.CommonWebView;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 签到赚积分
 */

public class SignInActivity extends IMreadActivity {
    /**
     * Read from the "intent_url" extra; any URL that contains it counts as the start page for
     * home-button and toolbar decisions.
     */
    String startUrl;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.webview)
    CommonWebView webview;
    @Bind(R.id.comments)
    CommentsWidget comments;
    /**
     * Lets onResume reload startUrl at most once for the life of this activity.
     */
    private boolean urlLoaded = false;
    /**
     * The home button tests this URL and, when it is not the start page, replaces it with homeUrl.
     */
    String currentUrl;
    String homeUrl;
    String title;
    /**
     * Static, so all instances share one value; here it is only read from the
     * "intent_intent_login" extra and logged.
     */
    private static boolean isLogin = false;
    /**
     * First item of menu_sign_in. It is null until onCreateOptionsMenu runs, which is why both
     * show and hide check it first.
     */
    private MenuItem menuItem;

    private void showMenuItem() {
        if (menuItem != null) {
            menuItem.setEnabled(true);
            menuItem.setVisible(true);
        }
    }

    final void hideMenuItem() {
        if (menuItem != null) {
            menuItem.setVisible(false);
            menuItem.setEnabled(false);
        }
    }

    /**
     * Destroys the web view before finishing the activity; onDestroy calls this after the base
     * class teardown.
     */
    private void destroyWebView() {

        if (webview != null) {
            webview.destroy();
        }

        finshActivity();

    }

    @Override
    public void OnEditorActionEnter(TextView textView, int actionId, KeyEvent event) {
    }

    @Override
    public void actionEventBroadCast(int eventId, String data) {
        super.actionEventBroadCast(eventId, data);
        // Event ids 5 and 6 refresh the comments widget; every id still reaches the base class
        // first.
        switch (eventId) {
            case 5:
            case 6:
                comments.refresh();
                break;
        }

    }

    @Override
    protected boolean isFullScreen() {
        return false;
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
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected String setVolleyTag() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onThemeChange(boolean night) {

    }

    @Override
    protected void setupWindowAnimations() {
        slideInBottom();
    }

    @Override
    public int swipeBackType() {
        return 0;
    }

    @Override
    protected void initView() {

        title = getIntent().getStringExtra("intent_title");
        // On a menu click: hide the item, show the shop title, keep startUrl as homeUrl so the
        // home button can return, then load the getAchieveJifen URL. Returning false leaves the
        // click unconsumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                hideMenuItem();
                getSupportActionBar().setTitle(getResources().getString(R.string.signin_integral_shop));
                homeUrl = startUrl;
                currentUrl = ApiUrls.getAchieveJifen();
                webview.loadUrl(currentUrl);
                return false;
            }
        });
        // Falls back to the app name when the launching intent carries no "intent_title" extra.
        getSupportActionBar().setTitle(title == null ? getResources().getString(R.string.app_name) : title);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.requestFocus();
        String userAgentString = webview.getSettings().getUserAgentString();
        // Appends the app version code to the default agent, so a version code of 42 gives "...;
        // IMREAD_ANDROID/42" and pages can recognise the app.
        webview.getSettings().setUserAgentString(userAgentString + "; IMREAD_ANDROID/" + AppUtil.getAppVersionCode(this));
        showLoading("");
        WebSettings mSettings = webview.getSettings();
        mSettings.setSavePassword(false);
        mSettings.setSaveFormData(false);
        mSettings.setSupportZoom(true);
        mSettings.setJavaScriptEnabled(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setAllowFileAccess(true);
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSettings.setAppCacheEnabled(true);
        mSettings.setDomStorageEnabled(true);
        mSettings.setDatabaseEnabled(true);
        mSettings.setBlockNetworkImage(false);
        mSettings.setSupportMultipleWindows(true);
        // setMixedContentMode exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // createInstance must come before getInstance, which otherwise throws
        // IllegalStateException.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        isLogin = getIntent().getBooleanExtra("intent_intent_login", false);

        startUrl = getIntent().getStringExtra("intent_url");
        homeUrl = startUrl;
        Logger.i("dev-url" + getIntent().getStringExtra("intent_url") + "====isLogin=" + isLogin);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new SignInWebViewClient(this));
        currentUrl = startUrl;
        // The first load sends ApiUrls.getMapHeaders(null) as extra request headers.
        webview.loadUrl(currentUrl, ApiUrls.getMapHeaders(null));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_sign_in, menu);
        menuItem = menu.getItem(0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home: {
                // Example: once the menu has loaded the shop URL, currentUrl no longer contains
                // startUrl, so the first press loads homeUrl (startUrl) and the second press
                // finishes the activity.
                if (currentUrl.contains(startUrl)) {
                    finshActivity();
                } else {
                    currentUrl = homeUrl;
                    webview.loadUrl(currentUrl, ApiUrls.getMapHeaders(null));
                }

                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs only when the current user has a non-empty token; setting urlLoaded then stops
        // later resumes from reloading.
        if (!TextUtils.isEmpty(IMReadApplication.currentUser.getToken())) {
            if (!urlLoaded) {
                urlLoaded = true;
                webview.loadUrl(startUrl, ApiUrls.getMapHeaders(null));
            }
        }
    }

    /**
     * Checks substrings in order: the start URL first, then "growth/list", then "exchange". A URL
     * that matches none leaves the toolbar unchanged. Only the start page honours "intent_back"
     * (true or absent gives the back icon, false the close icon) and shows the menu item; the
     * other two pages always use the back arrow. darkTheme picks the dark drawables.
     */
    public void setNaviIcon(String url) {
        if (toolbar != null) {
            if (url.contains(startUrl)) {
                if (IMReadApplication.darkTheme) {
                    if (getIntent().getBooleanExtra("intent_back", true)) {
                        toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_dark);
                    } else {
                        toolbar.setNavigationIcon(R.drawable.icon_toolbar_close_dark);
                    }
                } else {
                    if (getIntent().getBooleanExtra("intent_back", true)) {
                        toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_light);
                    } else {
                        toolbar.setNavigationIcon(R.drawable.icon_toolbar_close_light);
                    }
                }
                getSupportActionBar().setTitle(getResources().getString(R.string.signIn));
                showMenuItem();
            } else if (url.contains("growth/list")) {
                if (IMReadApplication.darkTheme) {
                    toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_dark);
                } else {
                    toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_light);
                }
                getSupportActionBar().setTitle(getResources().getString(R.string.signin_integral_shop));

            } else if (url.contains("exchange")) {
                if (IMReadApplication.darkTheme) {
                    toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_dark);
                } else {
                    toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_light);
                }
                getSupportActionBar().setTitle(getResources().getString(R.string.signin_integral_exchage));


            }
        }
    }

    @Override
    protected int setToolBarDayIcon() {
        // Same "intent_back" rule as setNaviIcon: true or absent gives the back arrow, false gives
        // the close icon.
        return getIntent().getBooleanExtra("intent_back", true) ? R.drawable.icon_toolbar_back_light : R.drawable.icon_toolbar_close_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return getIntent().getBooleanExtra("intent_back", true) ? R.drawable.icon_toolbar_back_dark : R.drawable.icon_toolbar_close_dark;
    }
}
