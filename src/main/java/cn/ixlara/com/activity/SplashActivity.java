/*
 * Launch screen that chooses between a splash ad and the product tour, then hands off to the main
 * screen or the permission screen. initView takes the ad path only when the welcome was seen and
 * the saved version matches; otherwise a runnable opens the tour after two seconds. On the ad
 * path, a presenter calls back showData. For type 10 that shows a SplashAD; for other types it
 * shows a cached image with a SplashCountDownTimer and click listeners. The timer, skip, ad
 * callbacks and nextMethods all leave through jumpToNext, which reads the three permission flags.
 */
package cn.ixlara.com.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.other.permission.PermissionsActivity;
import cn.ixlara.com.other.splash.presenter.SplashContract;
import cn.ixlara.com.other.splash.presenter.impl.SplashPresenter;
import cn.ixlara.com.other.splash.view.SplashView;
import cn.ixlara.com.util.FileUtils;
import cn.ixlara.com.util.ReaderHelper;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.utils.netstatus.NetStateReceiver;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import java.io.File;

public class SplashActivity extends IMreadActivity implements SplashView, SplashADListener {

    @Bind(R.id.bg)
    ImageView bg;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.skip_ll)
    LinearLayout skipLl;
    @Bind(R.id.not_tiaoguo_tv)
    TextView notTiaoguoTv;
    @Bind(R.id.adv_btn)
    TextView advBtn;
    @Bind(R.id.splash_container)
    RelativeLayout splashContainer;
    @Bind(R.id.splash_imageview)
    ImageView splashImageview;

    private boolean hasShownWelcome;
    private boolean adShowing = false;
    /**
     * The three permission flags start false and are set only by the base class callbacks below.
     * If any of them is still false when jumpToNext runs, the user goes to PermissionsActivity.
     */
    private boolean hasPhonePermission;
    private boolean hasSystemSettingPermission;
    private boolean hasSdCardPermission;
    private SplashAD splashAd;

    /**
     * Path of the cached ad image, a file named ad under the ad directory. Both the presenter and
     * showData read this file.
     */
    private String adImagePath;
    private String appVersionName;
    private SplashCountDownTimer countDownTimer;
    private SplashContract adManager;
    /**
     * Package-private so SplashCountDownTimer can read it. showData sets it from the ad's skip
     * flag before the timer starts.
     */
    boolean skipAllowed = true;

    @Override
    public void OnEditorActionEnter(TextView view, int actionId, KeyEvent event) {

    }

    /**
     * The dismissed and no-ad callbacks of the SplashAD both continue through jumpToNext, so a
     * failed ad request does not leave the user stuck on the splash.
     */
    @Override
    public void onADDismissed() {
        jumpToNext();
    }

    @Override
    public void onNoAD(int arg0) {
        jumpToNext();
    }

    @Override
    public void onADPresent() {

    }

    /**
     * Swaps the splash image for the ad image view; it is called only after a cached ad bitmap has
     * decoded.
     */
    private void showAdView() {
        adShowing = true;
        splashImageview.setVisibility(View.GONE);
        bg.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean checkPermission() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isSetupWindowAnimations() {
        return false;
    }

    @Override
    protected void onPermissionGranted(boolean hasPhonePermission) {
        Logger.e("onPermissionGranted:" + hasPhonePermission);
        this.hasPhonePermission = hasPhonePermission;
    }

    @Override
    protected void onSystemSettingCheck(boolean checked) {
        Logger.e("onSystemSettingCheck:" + checked);
        this.hasSystemSettingPermission = checked;
    }

    @Override
    protected void onPermissionSDCardGranted(boolean hasSdCardPermission) {
        this.hasSdCardPermission = hasSdCardPermission;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return null;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return null;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    /**
     * Registers the network state receiver as a side effect whenever the base class asks for the
     * layout id.
     */
    @Override
    protected int setLayoutResId() {
        //初始化网络跟踪广播
        NetStateReceiver.registerNetworkStateReceiver(this);
        return R.layout.layout_splash;
    }

    @Override
    protected void initView() {
        FileUtils.initBasePath(this);
        Logger.i("kai---path=" + FileUtils.getCMBookPath(this));
        hasShownWelcome = Prefs.getBoolean("HAS_SHOW_WELCOME", false);
        appVersionName = AppUtil.getAppVersionName(this);
        String url = Prefs.getString("APP_VERSION_NAME", "");
        // For example, with the welcome flag set and a saved version equal to the running version
        // name, the ad path is taken. A missing welcome flag, or a saved version that is absent or
        // different, leads to the tour after 2000 ms.
        if (hasShownWelcome && url.equals(appVersionName)) {
            adImagePath = FileUtils.getADPath(this) + File.separator + "ad";
            adManager = new SplashPresenter(this, this, adImagePath);
            adManager.initialized(splashImageview);
        } else {
            // The no-argument Handler posts to this thread's looper. The runnable starts the tour
            // and finishes this activity.
            new Handler().postDelayed(new SplashToTourRunnable(this), 2000);
        }
        Logger.i("kai---FilesDir=" + getFilesDir()
                + "=getExternalCacheDir=" + getExternalCacheDir()
                + "==getCacheDir=" + getCacheDir());
    }

    @Override
    protected String setVolleyTag() {
        return "SplashActivity";
    }

    @Override
    protected int setToolBarNightIcon() {
        return 0;
    }

    @Override
    protected int setToolBarDayIcon() {
        return 0;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }



    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_NULL;
    }

    @Override
    protected void onThemeChange(boolean isDarkMode) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    /**
     * Returning true consumes every key press, back included, so no key closes the splash.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers a launcher start that puts this activity on top of a task that already has
        // screens. Finishing it returns the user to the screen underneath instead of restarting
        // the app.
        if (!isTaskRoot()) {
            //不是任务栈的根且由桌面图标启动时直接结束
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN))
                finish();
        }
    }

    /**
     * Called from the timer, the skip and ad click listeners, the SplashAD callbacks and
     * nextMethods. Only when all three flags are true does it open MainActivity. For example,
     * phone true, setting false and SD true sends the user to PermissionsActivity, with each flag
     * passed as an extra. The splash finishes in both cases.
     */
    final void jumpToNext() {
        if (hasPhonePermission && hasSystemSettingPermission && hasSdCardPermission) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        } else {
            Intent intent = new Intent(SplashActivity.this, PermissionsActivity.class);
            intent.putExtra("PERMISSION_PHONE_STATE", hasPhonePermission);
            intent.putExtra("PERMISSION_SYSTEM_SETTING", hasSystemSettingPermission);
            intent.putExtra("PERMISSION_SD_CARD", hasSdCardPermission);
            startActivity(intent);
        }
        finshActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adManager is created only on the ad path, so it is null when the tour was chosen.
        if (adManager != null) {
            adManager.clear();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ReaderHelper.clearMemory();
    }

    /**
     * 显示广告
     */
    @Override
    public void showData(ContentEntity entity) {
        // With no entity, the presenter's animation on the splash image runs instead of an ad.
        if (entity == null) {
            adManager.startAnimation(splashImageview);
        } else {
            // Type 10 hands the container to a SplashAD, whose callbacks then end the splash.
            // Every other type uses the cached image file.
            if (entity.getType() == 10) {
                splashAd = new SplashAD(this, splashContainer, "YOUR_GDT_APP_ID", entity.getSource_adId(), this);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(adImagePath);
                if (bitmap != null) {
                    showAdView();
                    Logger.e("show AD !!!!!!!!");
                    bg.setImageBitmap(bitmap);
                    // A skip flag of 0 forbids skipping; any other value allows it.
                    if (entity.getSkip_flag() == 0) {
                        skipAllowed = false;
                    } else {
                        skipAllowed = true;
                    }
                    // The count is in seconds. For example, a count of 5 gives a 5000 ms timer
                    // that ticks every 1000 ms.
                    int second = entity.getCount();
                    countDownTimer = new SplashCountDownTimer(this, second * 1000, 1000);
                    countDownTimer.start();
                } else {
                    // When the image file cannot be decoded, SPLASH_CACHE_DATA is reset to empty
                    // and the animation runs, but the click listeners below are still attached.
                    Prefs.put("SPLASH_CACHE_DATA", "");//容错下
                    adManager.startAnimation(splashImageview);
                }
                //点击图片打开详情
                advBtn.setOnClickListener(new AdClickListener(this, entity));
                skipLl.setOnClickListener(new SkipClickListener(this, entity));
            }
        }
        /**广告上传**/
        ReaderHelper.statisticalAD("1", entity);
    }

    /**
     * Lets the SplashView caller end the splash through the same path as the timer.
     */
    @Override
    public void nextMethods() {
        jumpToNext();
    }

    /**
     * Cancels the timer and drops it so it cannot call jumpToNext again. Does nothing when no
     * timer exists, as on the SplashAD path.
     */
    final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
