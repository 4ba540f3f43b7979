/*
 * Login screen that offers account-and-password login plus QQ, WeChat and Weibo sign-in, and
 * reports the outcome to the screen that opened it. initView builds the platform clients and the
 * presenter, hands the input and button views to the presenter, and reads an optional carrier from
 * the launching intent. The LoginView methods, such as gotoQqLogin and Loginfinish, are the entry
 * points that either forward to the presenter or close the screen. Results from QQ and from the
 * register and forget-password screens come back through onActivityResult, which routes them by
 * request code. A successful result ends in Loginfinish, while back and the toolbar home item end
 * with RESULT_CANCELED.
 */
package cn.ixlara.com.personaldata;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.base.WebViewActivity;
import cn.ixlara.com.personaldata.presenter.LoginPresenter;
import cn.ixlara.com.personaldata.presenter.impl.LoginPresenterImpl;
import cn.ixlara.com.personaldata.view.LoginView;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.DataSubmitter;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.util.auth.AuthHelper;
import cn.ixlara.com.util.logininterceptor.LoginCarrier;
import cn.ixlara.com.widget.LoginButton;
import cn.ixlara.com.widget.MaterialEditText;

import com.ixlara.corelibrary.skin.widget.ImageButton;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.net.i;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * 登录页
 */
public class IMreadLoginActivity extends IMreadActivity implements LoginView {

    @Bind(R.id.imlogin_login)
    Button imloginLogin;
    @Bind(R.id.imlogin_forget_pwd)
    TextView imloginForgetPwd;
    @Bind(R.id.bt_qq_login)
    LinearLayout btQqLogin;
    @Bind(R.id.wechat)
    LinearLayout wechat;
    @Bind(R.id.agreement)
    TextView agreement;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.linear_id)
    LinearLayout linearId;
    @Bind(R.id.third_text)
    TextView thirdText;
    @Bind(R.id.rel_id)
    RelativeLayout relId;
    @Bind(R.id.qq_img)
    ImageView qqImg;
    @Bind(R.id.wechat_img)
    ImageView wechatImg;
    @Bind(R.id.userEditText)
    MaterialEditText userEditText;
    @Bind(R.id.pwdEditText)
    MaterialEditText pwdEditText;
    @Bind(R.id.sina_btn) LoginButton sina_btn;
    /**
     * Created in initView, so it is null before that, and every LoginView method that uses it must
     * run after initView.
     */
    LoginPresenter presenter;
    /**
     * While this holds a LoginButton, onActivityResult hands it the whole result. The QQ, WeChat,
     * register and forget-password paths set it to null so their results reach the request-code
     * switch instead.
     */
    ImageButton pendingButton;
    /**
     * Read from the launching intent's INTERCEPTOR_INVOKER extra. It is null when the screen was
     * opened without that extra, and Loginfinish checks for this.
     */
    private LoginCarrier loginCarrier;
    private IWXAPI wxApi;
    AuthHelper authHelper;
    private AuthInfo weiboAuthInfo;
    Tencent tencent;
    private SinaAuthListener weiboAuthListener = new SinaAuthListener(this, (byte) 0);

    /**
     * 传递给QQ的验证监听器
     */
    IUiListener qqUiListener = new QqLoginListener(this);
    /**
     * Set as sina_btn's external click listener in initView, next to the button's own Weibo auth
     * handling.
     */
    private View.OnClickListener sinaClickListener = new IMreadLoginClickListener(this);

    /**
     * sina登录接口的回调
     */
    i weiboRequestListener = new SinaLoginListener(this);

    /**
     * Ends a successful login. It hides the keyboard, returns RESULT_OK with the int extra flag
     * set to 1002, submits data, runs the carrier if one was passed in, and closes the screen.
     * setResult comes before finshActivity so the result is in place when the screen closes.
     */
    @Override
    public void Loginfinish() {
        hideInput();
        Intent intent = new Intent();
        int flag = 1002;
        intent.putExtra("flag", flag);
        setResult(RESULT_OK, intent);
        DataSubmitter.SubmitData(this);
        if (loginCarrier != null) {
            loginCarrier.invoke(this);
        }
        finshActivity();
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }


    /**
     * Opens the user agreement in WebViewActivity, passing the title, the URL from ApiUrls and
     * intent_back true in the bundle. No result is expected back.
     */
    @Override
    public void gotoAggrement() {
        Bundle bundle = new Bundle();
        bundle.putString("intent_title", getResources().getString(R.string.user_agreement));
        bundle.putString("intent_url", ApiUrls.Aggrement_url());
        bundle.putBoolean("intent_back", true);
        ContentNavigator.readyGo(this, WebViewActivity.class, bundle);
    }

    /**
     * Clears pendingButton so the result, returned under request code 425, reaches the switch in
     * onActivityResult, where RESULT_OK counts as a finished login.
     */
    @Override
    public void gotoForgetPwd() {
        pendingButton = null;
        ContentNavigator.readyGoForResult(this, ForgetPwdActivity.class, 425);
    }

    /**
     * Passes the current text of both edit fields to the presenter, even when it is empty. This
     * method does no check of its own on the text.
     */
    @Override
    public void gotoImLogin() {
        presenter.gotoImLogin(userEditText.getText().toString(), pwdEditText.getText().toString());
    }

    /**
     * Clears pendingButton before the presenter starts QQ login with the tencent client built in
     * initView, so the QQ result goes through the request-code switch.
     */
    @Override
    public void gotoQqLogin() {
        pendingButton = null;
        presenter.gotoQqLogin(tencent);
    }

    /**
     * Clears pendingButton for the same reason as the QQ path, then hands the presenter the wxApi
     * client built in initView.
     */
    @Override
    public void gotoWechatLogin() {
        pendingButton = null;
        presenter.gotoWechatLogin(wxApi);
    }

    /**
     * tencent and wxApi are created before the presenter so that gotoQqLogin and gotoWechatLogin
     * receive non-null clients.
     */
    @Override
    protected void initView() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance(AppConstants.TENCENT_APP_ID, getApplicationContext());
        // The three platform icons are vector drawables loaded through VectorDrawableCompat, which
        // also works on API levels without native vector support.
        qqImg.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_qq, null));
        wechatImg.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_wechat, null));
        sina_btn.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_sina, null));
        presenter = new LoginPresenterImpl(this, this, qqUiListener);
        presenter.initView(userEditText, pwdEditText);
        // The presenter receives the two edit fields and five clickable views. The Weibo button is
        // wired separately below with its own auth info and listeners.
        presenter.initOnclick(imloginLogin, btQqLogin, wechat, imloginForgetPwd, agreement);
        ReaderHelper.setEditThemeColor(this, userEditText);
        ReaderHelper.setEditThemeColor(this, pwdEditText);
        // 新浪微博
        weiboAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
                "https://auth.example/login/app?state=wb", "invitation_write");
        sina_btn.setWeiboAuthInfo(weiboAuthInfo, weiboAuthListener);
        sina_btn.setExternalOnClickListener(sinaClickListener);
        loginCarrier = getIntent().getParcelableExtra("INTERCEPTOR_INVOKER");
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * When pendingButton is a LoginButton, it takes the whole result and super is not called.
     * Otherwise the request code picks the handler. Code 10100 with result 11101 goes to
     * Tencent.handleResultData. Codes 401 (register) and 425 (forget password) finish the login on
     * RESULT_OK. Code 10102 with result 11101 refreshes the QQ user info and shows a success
     * toast. Any other code goes to Tencent.onActivityResultData. super runs after every branch of
     * the switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingButton != null && pendingButton instanceof LoginButton) {
            ((LoginButton) pendingButton).onActivityResult(requestCode, resultCode, data);
        } else {
            switch (requestCode) {
                case 10100:
                    if (resultCode == 11101) {
                        Tencent.handleResultData(data, qqUiListener);
                    }
                    break;
                case 401://regist flage
                    if (resultCode == RESULT_OK) {
                        Loginfinish();
                    }
                    break;
                case 425://forget pwd flag
                    if (resultCode == RESULT_OK) {
                        Loginfinish();
                    }
                    break;
                case 10102:
                    if (resultCode == 11101) {
                        // 登录成功
                        presenter.updateQqUserInfo();
                        ToastUtil.showToast(getResources().getString(R.string.rd_user_logining_success));
                    }
                    break;
                // Codes not listed above are handed to the Tencent SDK along with the same
                // qqUiListener.
                default:
                    Tencent.onActivityResultData(requestCode, resultCode, data, qqUiListener);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back does not call super. It reports RESULT_CANCELED and leaves closing to finshActivity,
     * the same as the toolbar home item.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finshActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static flag on every destroy, whether the login succeeded or was
        // cancelled.
        AppConstants.isLoginShowing = false;
    }

    /**
     * Consumes the menu key so it has no effect on this screen. Every other key goes to the base
     * class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * Only the home item is handled here, and it cancels the same way as onBackPressed. Other
     * items fall through to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finshActivity();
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

    }

    /**
     * The colours follow the global IMReadApplication.darkTheme flag; the isNight argument is not
     * read.
     */
    @Override
    protected void onThemeChange(boolean isNight) {
        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
        }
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
        return R.layout.activity_imread_login;
    }

    @Override
    protected int setMenuResId() {
        return R.menu.menu_register;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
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
    protected String setVolleyTag() {
        return null;
    }

    @Override
    protected void setupWindowAnimations() {
        slideInBottom();
    }

    /**
     * Inflates the register menu into the toolbar and handles its clicks here. The listener
     * returns true for every item, including items it does not act on.
     */
    @Override
    public void showResgistericon() {
        toolbar.inflateMenu(R.menu.menu_register);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_register:
                        // 注册
                        pendingButton = null;
                        // Request code 401 matches the register case in onActivityResult.
                        // pendingButton is cleared first so that the result reaches the switch.
                        ContentNavigator.readyGoForResult(IMreadLoginActivity.this, RegisterActivity.class,
                                401);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_TOP;
    }

}
