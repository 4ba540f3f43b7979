/*
 * Abstract base for the app's activities. onCreate applies the day or night theme from
 * IMReadApplication.darkTheme, registers a network observer, sets the layout, binds views, builds
 * the state-view controller and styles the toolbar, then calls initView and stores the request
 * tag. onResume registers the broadcast receiver and a brightness ContentObserver and applies the
 * saved reading brightness; onPause removes only the brightness observer, and onDestroy removes
 * the network observer and receiver and cancels tagged requests. Several abstract hooks are called
 * more than once in onCreate, so subclasses should return the same value each time and keep them
 * cheap.
 */
package cn.ixlara.com.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.MAppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.util.ConstantHolder;
import cn.ixlara.com.widget.bookmenu.BookMenuUtil;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.click.DebouncedClickListener;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.BrightnessUtils;
import com.ixlara.corelibrary.utils.StatusBarUtils;
import com.ixlara.corelibrary.utils.netstatus.NetChangeObserver;
import com.ixlara.corelibrary.utils.netstatus.NetStateReceiver;
import com.ixlara.corelibrary.widget.varyview.VaryViewHelperController;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends MAppCompatActivity implements TextView.OnEditorActionListener {

    /**
     * Filled with this activity on first need, either by getContext or by onCreate, so getContext
     * works even before onCreate.
     */
    private Context                          mContext;
    /**
     * 显示各种状态的切换的View的管理对象，如加载中，加载失败以及实际内容
     */
    private VaryViewHelperController         mVaryViewHelperController       = null;
    /**
     * 网络变化监听者
     */
    protected NetChangeObserver              mNetChangeObserver              = null;
    /**
     * 后台请求的标志，销毁时据此取消请求
     */
    private String                           volleyTag;
    /**
     * Non-null exactly while registered; registerBoardCastReceiver and unRegisterBoardCastReceiver
     * check it so repeated calls neither register twice nor unregister an unregistered receiver.
     */
    private BaseActivityReceiveBroadCast     receiveBroadCast;
    /**
     * Watches the system brightness setting only between onResume and onPause, so changes made
     * while the activity is in the background are not observed.
     */
    private ContentObserver                  BrightnessMode                  = new BrightnessModeObserver(this, new Handler());


    /**
     * 系统亮度改变
     */
    public abstract void onSystemBrightness(int value);

    /**
     * 主题切换
     */
    protected abstract void onThemeChange(boolean flag);

    /**
     * broadCast广播监听
     */
    abstract void actionEventBroadCast(int actionCode, String value);


    public void finshActivity() {
        // On API 21 and above with window animations on, finishAfterTransition plays the reverse
        // scene transition before closing; older devices and activities without animations simply
        // finish.
        if (Build.VERSION.SDK_INT >= 21) {
            if (isSetupWindowAnimations()) {
                finishAfterTransition(); //返回动画
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    public Context getContext() {
        if (mContext == null) {
            mContext = this;
        }
        return mContext;
    }


    /**
     * Called twice in onCreate; returning 0 skips setContentView so the subclass can set its
     * content another way.
     */
    protected abstract int setLayoutResId();

    //得到目标View 根控制本地View的显示，比如加载，错误，空等
    protected abstract View getLoadingTargetView();

    /**
     * Null until the very end of onCreate, so it is still null while initView runs.
     */
    public String getVolleyTag() {
        return volleyTag;
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            try {
                // If no view has focus, getCurrentFocus gives null and the resulting exception is
                // swallowed, so the call then does nothing instead of crashing.
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 初始化视图
     */
    protected abstract void initView();


    /**
     * 显示actionBar工具栏
     */
    protected abstract Toolbar setFullTitleBar();

    /**
     * 返回AppBarLayout，用于设置主题背景色
     */
    protected abstract AppBarLayout setAppBarLayout();

    /**
     * A true value from isFullScreen sets FLAG_FULLSCREEN and skips the StatusBarUtils setup;
     * isSetupWindowAnimations gates both setupWindowAnimations on API 21+ and the
     * finishAfterTransition path in finshActivity.
     */
    protected abstract boolean isFullScreen();
    protected abstract boolean isSetupWindowAnimations();
    /**
     * 编辑事件处理
     */
    public abstract void OnEditorActionEnter(TextView v, int actionId, KeyEvent event);

    /**
     * A positive resource id makes onPrepareOptionsMenu rebuild the menu from it; zero or negative
     * leaves the menu as the superclass prepared it.
     */
    protected abstract int setMenuResId();

    /**
     * These two icon ids apply only when both setAppBarLayout and setFullTitleBar return non-null;
     * 0 keeps the toolbar's existing navigation icon.
     */
    protected abstract int setToolBarNightIcon();

    protected abstract int setToolBarDayIcon();


    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the views inflated there pick up the day or
        // night toolbar style; only night mode also replaces the window background.
        if (IMReadApplication.darkTheme) {
            setTheme(R.style.nightToolBarTheme);
            getWindow().setBackgroundDrawableResource(R.drawable.windows_bg_dark);
        } else {
            setTheme(R.style.dayToolBarTheme);
        }
        if (null == mContext) {
            mContext = this;
        }
        // The observer registered here is removed again in onDestroy, pairing each activity with
        // exactly one registration.
        mNetChangeObserver = new BaseNetChangeObserver(this);
        NetStateReceiver.registerNetworkStateReceiver(this);
        NetStateReceiver.registerObserver(mNetChangeObserver);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置屏幕竖向显示

        // The application keeps a list of live activities; onDestroy removes this one again.
        BaseApplication.getInstance().addActivity(this);
        if (setLayoutResId() != 0) {
            setContentView(setLayoutResId());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isSetupWindowAnimations()) {
                setupWindowAnimations();//配置动画
            }
        }
        // Binding must follow setContentView so ButterKnife can find the views inflated there.
        ButterKnife.bind(this);
        // The controller exists only when a target view is returned; toggleNetworkError, both
        // toggleShowEmpty variants and toggleShowLoading throw IllegalArgumentException without
        // it.
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());

        }
        //沉浸式
        if (!isFullScreen()) {
            // StatusBarUtils receives the toolbar even when setFullTitleBar returns null.
            StatusBarUtils.init(this, setFullTitleBar());
        }
        if (setFullTitleBar() != null) {
            setSupportActionBar(setFullTitleBar());
        }
        // Colours differ by theme: night uses color_primary and the dark title colour, day uses
        // colorPrimary and the light title colour, for both bar and toolbar.
        if (setAppBarLayout() != null && setFullTitleBar() != null) {
            if (IMReadApplication.darkTheme) {
                setAppBarLayout().setBackgroundResource(R.color.color_primary);
                setFullTitleBar().setBackgroundResource(R.color.color_primary);
                if (setToolBarNightIcon() != 0) {
                    setFullTitleBar().setNavigationIcon(setToolBarNightIcon());
                }
                setFullTitleBar().setTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));
            } else {
                setAppBarLayout().setBackgroundResource(R.color.colorPrimary);
                setFullTitleBar().setBackgroundResource(R.color.colorPrimary);
                if (setToolBarDayIcon() != 0) {
                    setFullTitleBar().setNavigationIcon(setToolBarDayIcon());
                }

                setFullTitleBar().setTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));
            }
        }
        // initView runs after layout, binding and toolbar setup are complete; the request tag is
        // read only afterwards.
        initView();
        volleyTag = setVolleyTag();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected abstract void setupWindowAnimations();

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first means each invalidateOptionsMenu rebuilds the menu from scratch rather
        // than appending duplicate items.
        if (setMenuResId() > 0) {
            menu.clear();
            getMenuInflater().inflate(setMenuResId(), menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        // Receivers, observers and tagged requests are released before super.onDestroy;
        // ButterKnife unbinds and the activity leaves the application list after it.
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        unRegisterBoardCastReceiver();
        cancelVolley();
        super.onDestroy();
        ButterKnife.unbind(this);
        BaseApplication.getInstance().removeActivity(this);
    }


    /**
     * Read once, as the last step of onCreate; an empty or null tag means onDestroy cancels
     * nothing.
     */
    protected abstract String setVolleyTag();


    private void cancelVolley() {
        if (!TextUtils.isEmpty(volleyTag)) {
            HttpFactory.getInstance().cancelRequest(volleyTag);
        }
    }


    protected void toggleNetworkError(final DebouncedClickListener listener) {
        if (mVaryViewHelperController != null) {
            // The error image follows the current theme; the message and retry label come from
            // string resources and the listener is attached to the retry action.
            int icon = IMReadApplication.darkTheme ? R.mipmap.dark_net_error : R.mipmap.light_net_error;
            mVaryViewHelperController.showError(icon, getResources().getString(R.string.expert_network_fail_again), getResources().getString(R.string.retry_loading), listener);//网络不可用
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    protected void toggleHideLoading() {
        // Swaps the loading, error or empty view back for the real content.
        mVaryViewHelperController.restore();
    }

    protected void toggleShowEmpty(String text, final String buttonTxt, final DebouncedClickListener listener) {
        if (mVaryViewHelperController != null) {
            int icon = IMReadApplication.darkTheme ? R.mipmap.dark_no_data : R.mipmap.light_no_data;
            mVaryViewHelperController.showError(icon, text, buttonTxt, listener);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");

        }
    }

    protected void toggleShowEmpty(int type, String text, final String buttonTxt, final DebouncedClickListener listener) {
        if (mVaryViewHelperController != null) {
            // The icon stays -1 unless type equals ConstantHolder.value, in which case the themed
            // empty-message image is used; the text and button come from the caller either way.
            int icon = -1;
            if (type == ConstantHolder.value) {
                icon = IMReadApplication.darkTheme ? R.mipmap.msg_empty_dark : R.mipmap.msg_empty_light;

            }
            mVaryViewHelperController.showError(icon, text, buttonTxt, listener);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");

        }
    }


    protected void toggleShowLoading(String message) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showLoading(message);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    /**
     * 注册广播
     */
    public void registerBoardCastReceiver() {
        // Subscribes to the AppConstants actions the receiver handles plus system connectivity
        // changes; called on every resume, the null check keeps it to a single registration.
        if (receiveBroadCast == null) {
            receiveBroadCast = new BaseActivityReceiveBroadCast(this);
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction(AppConstants.THEME_CHANGE_ACTION);
            myIntentFilter.addAction(AppConstants.ACTION_CHANGED);
            myIntentFilter.addAction(AppConstants.ACTION_COLLECTION);
            myIntentFilter.addAction(AppConstants.ACTION_REFRESH_DATA);
            myIntentFilter.addAction(AppConstants.ACTION_LOGIN_SUCCESS);
            myIntentFilter.addAction(AppConstants.ACTION_ADS_PUSH);
            myIntentFilter.addAction(AppConstants.ACTION_ZAN);
            myIntentFilter.addAction(AppConstants.ACTION_COMMENT_SUCCESS);
            myIntentFilter.addAction(AppConstants.ACTION_MSG_LOGIN_SUCCESS);
            myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(receiveBroadCast, myIntentFilter);
        }

    }
    /**
     * 清除广播注册
     */
    public void unRegisterBoardCastReceiver() {
        if (receiveBroadCast != null) {
            unregisterReceiver(receiveBroadCast);
            receiveBroadCast = null;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Opens the analytics session that MobclickAgent.onPause closes.
        MobclickAgent.onResume(this);// 便于收集统计
        // The receiver is not removed in onPause, so broadcasts keep arriving while the activity
        // is paused, until onDestroy.
        registerBoardCastReceiver();
        // When the reader follows the system, any brightness override on this activity is cleared;
        // otherwise the brightness saved in BookMenuUtil is applied to it.
        if (BookMenuUtil.getBright().isFollow_system()) {
            BrightnessUtils.clearBrightness(BaseActivity.this);
        } else {
            BrightnessUtils.setBrightness(BaseActivity.this, BookMenuUtil.getBright().getBright());
        }
        // Passing true also reports changes on descendant URIs; the matching unregister is in
        // onPause.
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, BrightnessMode);

    }

    /**
     * 更新系统亮度
     */
    final void UpdateSystemBrightness(boolean clear) {
        // With clear true the override is dropped; with clear false, and only when following the
        // system, the current system brightness is saved, applied and passed to
        // onSystemBrightness; with follow-system off nothing happens.
        if (clear) {
            BrightnessUtils.clearBrightness(BaseActivity.this);
        } else {
            if (BookMenuUtil.getBright().isFollow_system()) {
                BookMenuUtil.setBright(BrightnessUtils.getSystemBrightness());
                BrightnessUtils.setBrightness(BaseActivity.this, BrightnessUtils.getSystemBrightness());
                onSystemBrightness(BrightnessUtils.getSystemBrightness());

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Pairs with the registration in onResume, so each resume registers the observer once.
        getContentResolver().unregisterContentObserver(BrightnessMode);
    }


    protected abstract void onNetworkConnected(int type);

    protected abstract void onNetworkDisConnected();


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);

    }
    public abstract int swipeBackType();

    /**
     * An editor's action key (search, done, go, send, next) or its Enter key hides the keyboard
     * and goes to OnEditorActionEnter.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the key-down of Enter counts, so the matching key-up does not fire the action a
        // second time.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        // Any real IME action also triggers; IME_NULL or UNSPECIFIED without an Enter key-down
        // returns false so the editor handles the event itself.
        if (enter || (actionId != EditorInfo.IME_NULL && actionId != EditorInfo.IME_ACTION_UNSPECIFIED)) {
            hideInput();
            OnEditorActionEnter(v, actionId, event);
            return true;
        }
        return false;
    }

    /**
     * Closes every activity of the app.
     */
    public void finishApp() {
        IMReadApplication.getInstance().exit();
    }

}
