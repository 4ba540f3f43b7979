/*
 * Register screen that collects an account, a verification code and a password, and hands each
 * action to a RegisterPresenter. initView styles the three inputs, creates the presenter and lets
 * it attach the edit-text and click handling. The presenter drives the screen back through the
 * RegisterView methods: getting a code, opening the agreement and registering all read the current
 * input text and pass it on. A finished registration returns RESULT_OK to the caller. Most
 * base-class hooks return null or constants, so this screen has no request tag, loading target,
 * pull-to-load layout or menu.
 */
package cn.ixlara.com.personaldata;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.base.WebViewActivity;
import cn.ixlara.com.personaldata.presenter.RegisterPresenter;
import cn.ixlara.com.personaldata.presenter.impl.RegisterPresenterImpl;
import cn.ixlara.com.personaldata.view.RegisterView;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.widget.MaterialEditText;

import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * @desc 注册页面
 */

public class RegisterActivity extends IMreadActivity implements RegisterView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.get_verification)
    TextView getVerification;
    @Bind(R.id.imregist_login)
    Button imregistLogin;
    @Bind(R.id.agreement)
    TextView agreement;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.imregist_edit_account)
    MaterialEditText imregistEditAccount;
    @Bind(R.id.imregist_edit_ver)
    MaterialEditText imregistEditVer;
    @Bind(R.id.imregist_edit_pwd)
    MaterialEditText imregistEditPwd;

    /**
     * Created in initView; the RegisterView callbacks below dereference it, so none of them may
     * run before initView.
     */
    RegisterPresenter presenter;

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }

    @Override
    public void finishActivity() {
        // RESULT_OK is set before closing so the launching screen can tell a completed
        // registration from a plain back press.
        setResult(RESULT_OK);
        finshActivity();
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
    public void getVerificationData() {  //获取验证码
        // Passes the get-code TextView itself along with the typed account, so the presenter can
        // update that control directly.
        presenter.getVerificationData(getVerification, imregistEditAccount.getText().toString());
    }

    @Override
    public void gotoAggrement() { //查看用户协议
        // Packs the agreement title, its URL and a true back flag under the intent_title,
        // intent_url and intent_back keys for WebViewActivity.
        Bundle bundle = new Bundle();
        bundle.putString("intent_title", getResources().getString(R.string.user_agreement));
        bundle.putString("intent_url", ApiUrls.Aggrement_url());
        bundle.putBoolean("intent_back", true);
        ContentNavigator.readyGo(this, WebViewActivity.class, bundle);
    }

    @Override
    public void gotoRegister() { //注册
        // No checking happens here; empty fields reach the presenter as empty strings.
        presenter.gotoRegister(imregistEditAccount.getText().toString(), imregistEditVer.getText().toString(), imregistEditPwd.getText().toString());
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_register;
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
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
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
        // getSupportActionBar returns null when no action bar is installed, so this relies on the
        // toolbar already being set as the action bar.
        getSupportActionBar().setTitle(R.string.rd_login_register);
        ReaderHelper.setEditThemeColor(this, imregistEditAccount);
        ReaderHelper.setEditThemeColor(this, imregistEditPwd);
        ReaderHelper.setEditThemeColor(this, imregistEditVer);
        // The presenter must exist before the two init calls below, which hand it the views to
        // wire up.
        presenter = new RegisterPresenterImpl(this, this);

        presenter.initEdittext(imregistEditAccount);
        presenter.initOnclick(getVerification, imregistLogin, agreement);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the content view in place, so it comes after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        // The home arrow closes without calling setResult, so the caller receives the default
        // RESULT_CANCELED.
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
    protected void onThemeChange(boolean darkTheme) {
        // The colour is chosen from the static IMReadApplication.darkTheme flag; the darkTheme
        // parameter is not read.
        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
        }
    }
}
