/*
 * Runs the login screen for the paid-chapter flow. It also lets the user register, either by SMS
 * or by an in-app register screen. initView reads the channel and an intent entity, rewrites the
 * entity's redirect url, and only then builds the presenter that both login buttons call. The
 * register path sets loginRequested. IsToast, run from every onResume, clears that flag and starts
 * two background threads. A 1009 result from the register screen fills in the saved credentials
 * and logs in at once. Back and home both finish with RESULT_CANCELED.
 */
package cn.ixlara.com.cmpay;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.cm.CMIntentInfoEntity;
import cn.ixlara.com.cmpay.presenter.LoginPresenter;
import cn.ixlara.com.cmpay.presenter.presenterimpl.LoginPresenterImpl;
import cn.ixlara.com.cmpay.view.LoginView;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.util.ThemeColors;
import cn.ixlara.com.widget.MaterialEditText;
import cn.ixlara.com.widget.dialog.CustomDialog;

import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 咪咕登陆页面
 */
public class CMLoginActivity extends IMreadActivity implements LoginView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.cmlogin_login)
    Button cmloginLogin;
    @Bind(R.id.cmlogin_login_quick)
    Button cmloginLoginQuick;
    @Bind(R.id.cm_quicklogin_bg)
    LinearLayout cmQuickloginBg;
    @Bind(R.id.cm_login_hint)
    LinearLayout cmLoginHint;
    @Bind(R.id.card_view)
    CardView cardView;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.usernameWrapper)
    MaterialEditText usernameWrapper;
    @Bind(R.id.passwordWrapper)
    MaterialEditText passwordWrapper;
    /**
     * Created in initView. The click handlers and onActivityResult call it, so they rely on
     * initView having run first.
     */
    LoginPresenter presenter;
    // 从哪里跳转过来的
    private int channel;
    /**
     * Comes from the "intent_entity" extra. Its redirect url is replaced in initView before the
     * presenter receives it.
     */
    private CMIntentInfoEntity intentInfo;

    /**
     * 判断用户手机类型
     */
    public void IsSPType() {
        // Only SP types 1 and 3 open an SMS composer to a fixed number; every other value opens
        // the in-app register screen.
        if (AppUtil.getSPType(this) == 1) {
            Uri uri = Uri.parse("smsto:106580808");
            startActivity(new Intent(Intent.ACTION_SENDTO, uri));
        }
        else if (AppUtil.getSPType(this) == 3) {
            Uri uri = Uri.parse("smsto:106554814018");
            startActivity(new Intent(Intent.ACTION_SENDTO, uri));
        } else {
            // No SIM that can send the register SMS: register in the app; its RESULT_OK (1009)
            // fills in the new account and signs in.
            ContentNavigator.readyGoForResult(this, CMRegisterActivity.class, 1009);
        }
    }

    /**
     * Marks a registration as asked for, so that the next return to this screen (from the SMS app
     * or the register screen) tells the user to sign in with the new account.
     */
    void clearIMread() {
        // IsToast, called from onResume, reads this flag and resets it.
        loginRequested = true;
    }

    /**
     * 标记置位时将其复位，并启动两个后台线程
     */
    public void IsToast() {
        if (loginRequested) {
            loginRequested = false;
            // The flag is cleared before any thread starts, so a later onResume with no new
            // request starts nothing. Each of the two threads gets its own CMLoginDelayedRunnable
            // holding this activity.
            for (int i = 0; i < 2; i++) {
                new Thread(new CMLoginDelayedRunnable(this)).start();
            }
        }
    }

    /**
     * toolbar menu 点击事件
     */
    Toolbar.OnMenuItemClickListener onMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Only the register item reacts. Every item still returns true, so the click always
            // counts as handled.
            if (item.getItemId() == R.id.action_register) {
                gotoRegisterDialog();
            }
            return true;
        }
    };

    /**
     * Starts false, so the first onResume after creation starts no threads.
     */
    boolean loginRequested = false;

    Handler handler = new CMLoginMessageHandler(this);

    /**
     * 弹出注册对话框
     */
    public void gotoRegisterDialog() {
        // Inflated with no parent because it becomes the content view of the dialog.
        View view = getLayoutInflater().inflate(R.layout.dialog_cmregister, null);
        TextView tvUnion = (TextView) view.findViewById(R.id.union_register);
        TextView tvcmcc = (TextView) view.findViewById(R.id.cmcc_register);
        LinearLayout liSMS = (LinearLayout) view.findViewById(R.id.register_sms);
        // The dialog is final so that the SMS row's listener below can hold it. The positive
        // button's listener receives only the activity.
        final CustomDialog registerCMDialog = new CustomDialog.Builder(this).setTitle(getResources().getString(R.string.cm_login_regist))
                .setPositiveButton(getResources().getString(R.string.cm_login_regist_ok), new CMLoginDialogClickListener(this))
                .setView(view).setCancelable(true).create();
        String cmcc_cm_register_sms_cmcc = getString(R.string.cm_register_sms_cmcc_hint);
        SpannableStringBuilder cmcc_cmcc_register_spannable = new SpannableStringBuilder(cmcc_cm_register_sms_cmcc);
        // Colors the last 9 characters. For a 20-character hint the span covers indices 11 to 20.
        // The hint must be at least 9 characters, or the start index goes negative and setSpan
        // throws. EXCLUSIVE_INCLUSIVE also colors any text later appended at the end.
        cmcc_cmcc_register_spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_dark_blue)), cmcc_cm_register_sms_cmcc.length() - 9, cmcc_cm_register_sms_cmcc.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvcmcc.setText(cmcc_cmcc_register_spannable);
        String cm_register_sms_union = getString(R.string.cm_register_sms_union_hint);
        SpannableStringBuilder register_spannable = new SpannableStringBuilder(cm_register_sms_union);
        // Same scheme as the other hint, but over the last 12 characters, so this string needs at
        // least 12.
        register_spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_dark_blue)), cm_register_sms_union.length() - 12, cm_register_sms_union.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvUnion.setText(register_spannable);
        // The row listener gets the dialog instance as well as the activity.
        liSMS.setOnClickListener(new CMLoginEffectiveClickListener(this, registerCMDialog));
        registerCMDialog.show();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.pay_login);
        toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
        // Defaults to 0 when the caller passes no channel.
        channel = getIntent().getIntExtra("intent_channel", 0);
        // 获取意图
        intentInfo = getIntent().getParcelableExtra("intent_entity");
        // intentInfo must be present: without the extra it is null and this line throws. The
        // chapter url built from source, book and chapter ids, with a final 0, becomes the
        // redirect url.
        final String refreshUrl = ApiUrls.MiguChapter(intentInfo.getSourceid(), intentInfo.getBookid(), intentInfo.getChapterid(), 0);
        intentInfo.setRedirecturl(refreshUrl);
        // The activity is passed twice, along with the channel and the entity that already carries
        // its new redirect url.
        presenter = new LoginPresenterImpl(this,this,channel,intentInfo);
        // Only before Lollipop, the card gets negative 2dp margins on left, right and bottom. For
        // example, if dimen_2dp is 4px the margins become -4, 0, -4, -4. requestLayout applies
        // them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int dimens2 = (int) (0 - getResources().getDimension(R.dimen.dimen_2dp));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            params.setMargins(dimens2, 0, dimens2, dimens2);
            cardView.requestLayout();
        }
        ReaderHelper.setEditThemeColor(this, usernameWrapper);
        ReaderHelper.setEditThemeColor(this, passwordWrapper);
        // The color follows the theme flag at the time of initView. onThemeChange is empty, so a
        // later theme switch does not recolor the card.
        if (IMReadApplication.darkTheme) {
            cardView.setCardBackgroundColor(Color.parseColor(ThemeColors.DARK_COLOR));
        } else {
            cardView.setCardBackgroundColor(Color.parseColor(ThemeColors.LIGHT_COLOR));
        }
        int spType = AppUtil.getSPType(this);
        // SP types 0 and 2 hide the quick-login row. Types 1, 3 and any other value keep it
        // visible.
        if (spType == 2 || spType == 0) {
            cmQuickloginBg.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onThemeChange(boolean isNight) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1009 is handled here. Other codes go to super alone.
        switch (requestCode) {
            case 1009:
                if (resultCode == RESULT_OK) {
                    // Missing prefs give empty strings, and the login is still attempted with
                    // them.
                    usernameWrapper.setText(Prefs.getString("LOGINUSERNAME", ""));
                    passwordWrapper.setText(Prefs.getString("LOGINUSERPWD", ""));
                    presenter.ToLogin(usernameWrapper,passwordWrapper);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Reporting RESULT_CANCELED lets the caller tell a backed-out login from a successful one.
        // The home button in onOptionsItemSelected does the same.
        setResult(RESULT_CANCELED);
        finshActivity();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @OnClick(R.id.cmlogin_login)
    void ToLogin() {
        // The same presenter call is used after a successful registration.
        presenter.ToLogin(usernameWrapper,passwordWrapper);

    }

    @OnClick(R.id.cmlogin_login_quick)
    void ToQuickLogin() {
        // Quick login passes no field input to the presenter.
        presenter.ToQuickLogin();;
    }

    @Override
    public void OnEditorActionEnter(TextView textView, int id, KeyEvent keyEvent) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // IsToast runs before super.onResume, so the threads start on every return to this screen
        // after a registration request.
        IsToast();
        super.onResume();
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected int setMenuResId() {
        // This menu holds the action_register item that onMenuItemClickListener handles.
        return R.menu.menu_register;
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }

    @Override
    protected String setVolleyTag() {
        return null;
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
    protected AppBarLayout setAppBarLayout() {
        // Returns the ButterKnife-bound field, so it is non-null only after binding.
        return appBarLayout;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_cmlogin;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

}
