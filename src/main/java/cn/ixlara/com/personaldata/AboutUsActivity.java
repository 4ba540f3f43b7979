/*
 * Shows the app's about page: a version line built from the installed version name, and three
 * tappable rows. Two rows open WebViewActivity with a title, a URL and a back flag packed into a
 * Bundle; the third starts ProductTourActivity with a flag. Most of the overrides answer
 * IMreadActivity's questions about this screen, such as the layout, toolbar, app bar, back icons
 * and swipe-back direction; it has no loading view, swipe-to-load layout, menu or request tag, and
 * ignores network and theme changes.
 */
package cn.ixlara.com.personaldata;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.base.WebViewActivity;
import cn.ixlara.com.other.splash.ProductTourActivity;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ContentNavigator;

import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 关于我们: the version, the official site, the user agreement and the welcome pages again.
 */
public class AboutUsActivity extends IMreadActivity {
    /**
     * The bound fields are package-private because AboutUsActivity$$ViewBinder assigns and clears
     * them directly.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.about_version)
    TextView aboutVersion;
    @Bind(R.id.about_official)
    RelativeLayout aboutOfficial;
    @Bind(R.id.about_user)
    RelativeLayout aboutUser;
    @Bind(R.id.about_welcome)
    RelativeLayout aboutWelcome;

    @OnClick(R.id.about_official)
    void official() {
        Bundle bundle = new Bundle();
        bundle.putString("intent_title", getResources().getString(R.string.about_official));
        // The official-site URL comes from a string resource, while user() takes its URL from
        // ApiUrls.
        bundle.putString("intent_url", getResources().getString(R.string.about_official_url));
        bundle.putBoolean("intent_back", true);
        ContentNavigator.readyGo(this, WebViewActivity.class, bundle);
    }

    @OnClick(R.id.about_user)
    void user() {
        Bundle bundle = new Bundle();
        bundle.putString("intent_title", getResources().getString(R.string.user_agreement));
        bundle.putString("intent_url", ApiUrls.Aggrement_url());
        bundle.putBoolean("intent_back", true);
        ContentNavigator.readyGo(this, WebViewActivity.class, bundle);
    }

    /**
     * The welcome pages know by "intent_about_us" to close again at their end.
     */
    @OnClick(R.id.about_welcome)
    void welcome() {
        Intent intent = new Intent(this, ProductTourActivity.class);
        intent.putExtra("intent_about_us", true);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.set_about);
        // R.string.about_version must take one format argument, which the installed version name
        // fills.
        aboutVersion.setText(getResources().getString(R.string.about_version, AppUtil.getAppVersionName(this)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen through finshActivity; other items go to the
        // base class.
        if (item.getItemId() == android.R.id.home) {
            finshActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {
    }

    @Override
    protected View getLoadingTargetView() {
        // Null here, and from the two methods below, means this screen has no loading view and no
        // swipe-to-load layout.
        return null;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected int setMenuResId() {
        // 0 means the screen shows no options menu.
        return 0;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        // Returns the field bound by @Bind, so it is null until binding has run.
        return toolbar;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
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
    protected String setVolleyTag() {
        // No tag, as the screen sends no network requests.
        return null;
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onThemeChange(boolean isNight) {
    }

    @Override
    public int swipeBackType() {
        // A swipe from the left edge closes the screen.
        return SwipeBackConstants.SWIP_LEFT;
    }
}
