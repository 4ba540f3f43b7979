/*
 * Achievements screen that shows the user's achievement pages in a web view and keeps its own
 * short back history in three URL fields. initView configures the web view and toolbar. onResume
 * loads the signed-in user's home page and resets currentUrl to it. The toolbar home item either
 * closes the screen on the home page or steps back to backUrl. setNaviIcon matches currentUrl to
 * pick the navigation icon, the title and whether the help item shows. The help item, taken in
 * onCreateOptionsMenu, loads a help page in place.
 */
package cn.ixlara.com.personaldata;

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
import cn.ixlara.com.widget.web.CommonWebView;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 我的成就
 */
public class MyAchieveAvtivity extends IMreadActivity {
    /**
     * Starts as the intent_url extra in initView and is replaced in onResume by the user's
     * achievement URL when a token exists. The home item compares currentUrl against it.
     */
    private String homeUrl;
    private boolean loadFlag=false;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @Bind(R.id.webview) CommonWebView webview;
    /**
     * Page the home item returns to. After one return it is reset to homeUrl.
     */
    String backUrl;
    /**
     * Set to homeUrl in onResume and to backUrl by the home item. The home item and setNaviIcon
     * call equals on it, so it must be set before either one runs.
     */
    String currentUrl;
    /**
     * First item of the inflated options menu, and also reassigned to the clicked help item. It is
     * null until onCreateOptionsMenu runs, which is why both toggles check it.
     */
    MenuItem helpMenuItem;

    final void hideHelpItem() {
        if (helpMenuItem != null) {
            helpMenuItem.setVisible(false);
            helpMenuItem.setEnabled(false);
        }
    }

    private void showHelpItem() {
        if (helpMenuItem != null){
            helpMenuItem.setVisible(true);
            helpMenuItem.setEnabled(true);
        }
    }


    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }

    @Override
    protected View getLoadingTargetView() {
        return webview;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected void initView() {
        // Returns true for every item, but only action_help acts. It retitles the screen, hides
        // the help item and loads the help page without touching currentUrl or backUrl.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_help) {
                    helpMenuItem = item;
                    getSupportActionBar().setTitle(getResources().getString(R.string.myachieve_intrduce));
                    hideHelpItem();
                    webview.loadUrl(ApiUrls.MyAchieveHelpUrl(), ApiUrls.getMapHeaders(null));
                }
                return true;
            }
        });

        String intent_title = getIntent().getStringExtra("intent_title");
        // Falls back to the default title only when the extra is absent; an empty string is used
        // as it is.
        getSupportActionBar().setTitle(intent_title == null ? getResources().getString(R.string.myachieve__title) : intent_title);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.requestFocus();
        String ua = webview.getSettings().getUserAgentString();
        // Appends the app version code to the default user agent. For example, a version code of
        // 42 gives the default string followed by "; BOOKAPP_ANDROID/42".
        webview.getSettings().setUserAgentString(ua + "; BOOKAPP_ANDROID/" + AppUtil.getAppVersionCode(this));
        showLoading("");
        WebSettings settings = webview.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // createInstance must run before getInstance, which throws IllegalStateException
        // otherwise.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        homeUrl = getIntent().getStringExtra("intent_url");
        Logger.i("dev-url" + getIntent().getStringExtra("intent_url"));
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new MyAchieveWebViewClient(this));

    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The night or day menu follows the global dark theme flag. The first inflated item is
        // taken as the help item, so it must stay first in both menu files.
        int menuId = IMReadApplication.darkTheme?R.menu.menu_achieve_help_night:R.menu.menu_achieve_help;
        getMenuInflater().inflate(menuId, menu);
        helpMenuItem = menu.getItem(0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after super.onDestroy, with a guard in case the binding is
        // null.
        if (webview!=null)
            webview.destroy();
        finshActivity();
    }
    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * On the home page the home item closes the screen. Elsewhere it loads backUrl and then resets
     * backUrl to homeUrl. For example, with home H, current D and back L, one press shows L, the
     * next shows H, and a third closes the screen. The log line reads webview, so the view must
     * already be bound.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.e("item:"+item.getTitle()+" "+webview.getScaleY());
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (currentUrl.equals(homeUrl)){
                    finshActivity();
                }else {
                    currentUrl = backUrl;
                    webview.loadUrl(backUrl, ApiUrls.getMapHeaders(null));
                    backUrl = homeUrl;
                }
                handled = true;
                break;
        }
        if (!handled) {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen always reloads the home page and
        // resets currentUrl. With an empty token nothing loads, and currentUrl keeps its previous
        // value.
        if (!TextUtils.isEmpty(IMReadApplication.currentUser.getToken())){
            homeUrl = ApiUrls.MyAchievementUrl(""+ IMReadApplication.currentUser.getUser_id());
            currentUrl = homeUrl;
            webview.loadUrl(homeUrl, ApiUrls.getMapHeaders(null));
        }

    }

    @Override
    protected void onThemeChange(boolean isNight) {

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
        return R.layout.activity_achieve;
    }

    @Override
    protected int setMenuResId() {
        // Returns 0; the menu comes from onCreateOptionsMenu instead.
        return 0;
    }

    /**
     * Needs currentUrl to be set. Away from home it shows a back icon and takes the title from the
     * first substring that matches, tested in the order level, ways, detail, list, exchange. A URL
     * containing both detail and list therefore gets the detail title. Only the list case also
     * hides the help item. On the home page it shows a close icon, the default title and the help
     * item again.
     */
    public void setNaviIcon() {
        if (toolbar != null) {
            if (!currentUrl.equals(homeUrl)) {
                if (IMReadApplication.darkTheme)
                    toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_dark);
                else
                    toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_light);
                if (currentUrl.contains("level")){
                    getSupportActionBar().setTitle(getResources().getString(R.string.myachieve_grade));
                }else if (currentUrl.contains("ways")){
                    getSupportActionBar().setTitle(getResources().getString(R.string.myachieve_howtograde));
                }else if (currentUrl.contains("detail")){
                    getSupportActionBar().setTitle(getResources().getString(R.string.myachieve_intrduce));
                }else if (currentUrl.contains("list")){
                    getSupportActionBar().setTitle(getResources().getString(R.string.signin_integral_shop));
                    hideHelpItem();
                }else if (currentUrl.contains("exchange")){
                    getSupportActionBar().setTitle(getResources().getString(R.string.signin_integral_exchage));
                }
            } else {
                if (IMReadApplication.darkTheme)
                    toolbar.setNavigationIcon(R.drawable.icon_toolbar_close_dark);
                else
                    toolbar.setNavigationIcon(R.drawable.icon_toolbar_close_light);
                getSupportActionBar().setTitle(getResources().getString(R.string.my_read_see));
                showHelpItem();
            }
        }
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected int setToolBarDayIcon() {
        // intent_back defaults to true, so without the extra the back icon is used rather than the
        // close icon.
        return getIntent().getBooleanExtra("intent_back",true)?R.drawable.icon_toolbar_back_light: R.drawable.icon_toolbar_close_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return getIntent().getBooleanExtra("intent_back",true)?R.drawable.icon_toolbar_back_dark:R.drawable.icon_toolbar_close_dark;
    }

    @Override
    protected String setVolleyTag() {
        return null;
    }

    @Override
    protected void setupWindowAnimations() {
        slideInBottom();
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_TOP;
    }
}
