/*
 * Settings screen whose rows open other screens, toggle auto-download, pick a lock-screen timeout,
 * check for updates or log out. The generated binder routes taps to the @OnClick methods. initView
 * restores the auto-download switch from the AUTO_DOWNLOAD preference, builds the presenter,
 * database, content request and lock-screen dialog, and hides the reading-preference row. onResume
 * refreshes the parts that depend on outside state: the logout block appears only for a user with
 * a token, and the reading-preference label follows READ_PREFERENCES. Results come back through
 * the SetView, ReadHobbyView and CheckUpdateListener methods, such as showTime and
 * dismissLodingDialog.
 */
package cn.ixlara.com.personaldata;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.cmpay.content.ContentRequest;
import cn.ixlara.com.personaldata.presenter.ReadHobbyView;
import cn.ixlara.com.personaldata.presenter.SetPresenter;
import cn.ixlara.com.personaldata.presenter.impl.SetPresenterImpl;
import cn.ixlara.com.personaldata.view.SetView;
import cn.ixlara.com.util.CheckUpdateListener;
import cn.ixlara.com.util.ClickUtil;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.util.UpdateChecker;
import cn.ixlara.com.widget.SwitchButton;
import cn.ixlara.com.widget.dialog.CustomDialog;
import cn.ixlara.com.widget.dialog.LockScreenTimeDialog;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.PrefsUtil;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 设置页面
 */
public class SetActivity extends IMreadActivity implements SetView, ReadHobbyView, CheckUpdateListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.auto_offline_title)
    TextView autoOfflineTitle;
    @Bind(R.id.auto_offline_info)
    TextView autoOfflineInfo;
    @Bind(R.id.read_info)
    TextView readInfo;
    @Bind(R.id.read_preferences_rel)
    RelativeLayout readPreferencesRel;
    @Bind(R.id.auto_offline_rel)
    RelativeLayout autoOfflineRel;
    @Bind(R.id.account_bind_rel)
    RelativeLayout accountBindRel;
    @Bind(R.id.modify_pwd_rel)
    RelativeLayout modifyPwdRel;
    @Bind(R.id.check_version_rel)
    RelativeLayout checkVersionRel;
    @Bind(R.id.feedback_rel)
    RelativeLayout feedbackRel;
    @Bind(R.id.about_rel)
    RelativeLayout aboutRel;
    @Bind(R.id.cancel_rel)
    RelativeLayout cancelRel;
    @Bind(R.id.auto_switch)
    SwitchButton autoSwitch;
    @Bind(R.id.content)
    LinearLayout content;
    @Bind(R.id.login_out_ll)
    LinearLayout loginOutLl;
    @Bind(R.id.lock_screen_rel)
    RelativeLayout lockScreenRel;
    @Bind(R.id.lock_screen_info)
    TextView lockScreenInfo;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.tts_rel)
    RelativeLayout ttsRel;

    /**
     * Created in initView; read() dereferences it.
     */
    SetPresenter settingPresenter;
    private Database database;
    ContentRequest contentRequest;
    /**
     * Built in initView with this activity passed in, then preset to the stored screen-keep type;
     * lockScreen() only shows it.
     */
    private LockScreenTimeDialog lockScreenDialog;
    /**
     * Returned by setVolleyTag as this screen's request tag.
     */
    private String volleyTag = "SetActivity";
    private int defaultMode = 1;

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }

    @OnClick(R.id.read_preferences_rel)
    void read() {
        // initView hides this row, so the handler runs only if that visibility is changed back.
        settingPresenter.showReadHobby();
    }

    @OnClick(R.id.auto_offline_rel)
    void auto() {

    }

    @OnClick(R.id.account_bind_rel)
    void bind() {
        // TextUtils.isEmpty is true for both null and "", so either kind of token counts as logged
        // out. That case shows a toast and opens the login screen instead of the bind-account
        // screen.
        if (TextUtils.isEmpty(IMReadApplication.currentUser.getToken())) {
            ToastUtil.showToast(getResources().getString(R.string.set_accountbind));
            ContentNavigator.readyGo(this, IMreadLoginActivity.class);
            return;
        }
        ContentNavigator.readyGo(this, BindAccountActivity.class);
    }

    @OnClick(R.id.modify_pwd_rel)
    void modify() {
        // Same login gate as bind(); only a user with a non-empty token reaches ChangePwdActivity.
        if (TextUtils.isEmpty(IMReadApplication.currentUser.getToken())) {
            ToastUtil.showToast(getResources().getString(R.string.set_accountbind));
            ContentNavigator.readyGo(this, IMreadLoginActivity.class);
            return;
        }
        ContentNavigator.readyGo(this, ChangePwdActivity.class);
    }

    @OnClick(R.id.check_version_rel)
    void check() {
        // The transparent loading dialog opened here is closed by dismissLodingDialog.
        showTransLoadingDialog();
        UpdateChecker checker = new UpdateChecker(this, this);
        // This activity is both constructor argument and the listener given to checkUpdate, so
        // results arrive through the CheckUpdateListener methods.
        checker.checkUpdate(this);
    }

    @OnClick(R.id.feedback_rel)
    void feedback() {
        // Navigation happens only when ClickUtil.isFastClick returns true; how it treats repeated
        // taps is decided there.
        if (ClickUtil.isFastClick()) {
            ContentNavigator.readyGo(this, FeedBaceActivity.class);
        }
    }

    @OnClick(R.id.about_rel)
    void about() {
        if (ClickUtil.isFastClick()) {
            ContentNavigator.readyGo(this, AboutUsActivity.class);
        }
    }

    @OnClick(R.id.cancel_rel)
    void cancel() {
        // Logout confirmation: the negative button gets a null listener, and the positive one
        // hands the activity to ClearCacheDialogListener.
        new CustomDialog.Builder(this)
                .setTitle(getResources().getString(R.string.set_quit_login))
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .setPositiveButton(getResources().getString(R.string.sure), new ClearCacheDialogListener(this))
                .create().show();
    }

    @OnClick(R.id.lock_screen_rel)
    void lockScreen() {
        // The choice the user makes comes back through showTime, which stores it and updates
        // lockScreenInfo.
        lockScreenDialog.show();
    }

    @OnClick(R.id.tts_rel)
    void ttsSet() {
        ContentNavigator.readyGo(this, TtsSetActivity.class);
    }

    @Override
    protected String setVolleyTag() {
        return volleyTag;
    }

    @Override
    protected View getLoadingTargetView() {
        return content;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_set;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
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
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_close_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_close_dark;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.set);
        // AUTO_DOWNLOAD defaults to false, so the switch starts off on a fresh install.
        if (PrefsUtil.getBoolean("AUTO_DOWNLOAD", false)) {
            autoSwitch.setChecked(true);
        } else
            autoSwitch.setChecked(false);

        // The listener is attached only after the stored state is set, so restoring the switch
        // does not fire AutoDownloadCheckedListener.
        autoSwitch.setOnCheckedChangeListener(new AutoDownloadCheckedListener(this));

        settingPresenter = new SetPresenterImpl(this, this);
        // Opens the database named "imread.db" with this activity as context.
        database = Database.create(this, "imread.db");
        contentRequest = new ContentRequest(this);
        lockScreenDialog = new LockScreenTimeDialog(this, this, null);
        // Preselects the screen-keep type that ReaderHelper stored.
        lockScreenDialog.initLockScreenTime(ReaderHelper.getScreenKeepType(), false);

        readPreferencesRel.setVisibility(View.GONE);//隐藏阅读偏好
    }

    @Override
    protected void setupWindowAnimations() {
        // The screen enters from the bottom, matching the SWIP_TOP swipe-back type and the close
        // icons rather than back arrows.
        slideInBottom();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.e("item:" + item.getTitle());
        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning from login or logout updates the block. A null
        // user or an empty token hides it.
        if (IMReadApplication.currentUser != null && !TextUtils.isEmpty(IMReadApplication.currentUser.getToken())) {
            loginOutLl.setVisibility(View.VISIBLE);
        } else {
            loginOutLl.setVisibility(View.GONE);
        }
        // When nothing is stored the code is "1", which showReadHobbyInfo displays as the boy_net
        // string.
        String prefCode = PrefsUtil.getString("READ_PREFERENCES", "1");
        showReadHobbyInfo(prefCode);
    }

    @Override
    protected void onThemeChange(boolean darkTheme) {
    }

    @Override
    public void dismissLodingDialog() {
        hideTransLoadingDialog();
    }

    @Override
    public void showReadHobbyInfo(String info) {
        // Maps codes "1", "2", "3" and "0" to four labels. Any other code leaves the previous text
        // unchanged, and a null info would throw here.
        if (info.equals("1")) {
            readInfo.setText(getResources().getString(R.string.boy_net));
        } else if (info.equals("2")) {
            readInfo.setText(getResources().getString(R.string.girl_net));
        } else if (info.equals("3")) {
            readInfo.setText(getResources().getString(R.string.published_book));
        } else if (info.equals("0")) {
            readInfo.setText(getResources().getString(R.string.casually_look));
        }
    }


    @Override
    public void readHobbySuccess() {

    }

    @Override
    public void showTime(int id, String screenKeepTime) {
        // Stores the chosen id first, then shows the label text that came with it.
        ReaderHelper.setScreenKeepType(id);
        lockScreenInfo.setText(screenKeepTime);
    }

    @Override
    public int swipeBackType() {
        // Swiping from the top dismisses the screen, consistent with the bottom slide-in
        // animation.
        return SwipeBackConstants.SWIP_TOP;
    }
}
