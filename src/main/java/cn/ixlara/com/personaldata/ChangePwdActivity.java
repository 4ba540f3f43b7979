/*
 * Change-password screen for the logged-in user. The phone number is read from
 * IMReadApplication.currentUser each time it is needed. onResume shows it, or a no-phone message,
 * and shows or hides the bind link; the verification button refuses to ask for a code without it.
 * Submit posts the code and new password to ChangePwdUrl, and ChangePwdResultCallback handles the
 * reply. Views come from the ButterKnife binder, and the base class takes layout, toolbar, back
 * icons and swipe-back mode from the overrides below.
 */
package cn.ixlara.com.personaldata;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.personaldata.presenter.impl.VerificationCodeCallback;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.widget.MaterialEditText;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码: a code texted to the account's bound phone allows a new password. Without a bound
 * phone the screen offers to bind one.
 */
public class ChangePwdActivity extends IMreadActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.change_pwd_phone)
    TextView changePwdPhone;
    @Bind(R.id.get_verification)
    TextView getVerification;
    @Bind(R.id.change_pwd_ver)
    MaterialEditText changePwdVer;
    @Bind(R.id.change_pwd_new)
    MaterialEditText changePwdNew;
    @Bind(R.id.change_pwd_submit)
    Button changePwdSubmit;
    @Bind(R.id.change_pwd_bind)
    TextView changePwdBind;

    @OnClick(R.id.get_verification)
    void get_verification() {
        // Read at tap time rather than cached, so a phone bound on the bind screen is used on
        // return.
        String phone = IMReadApplication.currentUser.getMobile_num();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(R.string.no_bunding_phone_num);
            return;
        }
        VerificationCodeCallback.request(getVerification, phone);
    }

    @OnClick(R.id.change_pwd_submit)
    void onClick() {
        // The code is trimmed but the password is sent as typed, so spaces stay part of it; either
        // field empty stops the request with a single toast.
        String code = changePwdVer.getText().toString().trim();
        String pwd = changePwdNew.getText().toString();
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(R.string.change_pwd_empty);
            return;
        }
        // Only code and password go in the body; the phone number is not sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params.put("password", pwd);
        HttpFactory.getInstance().post(null, ApiUrls.ChangePwdUrl(), 0, params, ApiUrls.getMapHeaders(null),
                new ChangePwdResultCallback(this));
    }

    @OnClick(R.id.change_pwd_bind)
    void to_bindok() {
        ContentNavigator.readyGo(this, BindAccountActivity.class);
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.set_modify_pwd);
        ReaderHelper.setEditThemeColor(this, changePwdVer);
        ReaderHelper.setEditThemeColor(this, changePwdNew);
    }

    /**
     * The bound phone is shown again on return, since binding one happens from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String phone = IMReadApplication.currentUser.getMobile_num();
        boolean bound = !TextUtils.isEmpty(phone);
        // change_pwd_phone is a format string that takes the number as its argument.
        changePwdPhone.setText(bound ? getResources().getString(R.string.change_pwd_phone, phone)
                : getResources().getString(R.string.no_bunding_phone_num));
        // The bind link appears only while no phone is bound and disappears once one is.
        changePwdBind.setVisibility(bound ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen through the base class's finshActivity.
        if (item.getItemId() == android.R.id.home) {
            finshActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {
    }

    /**
     * This screen gives the base class no loading target, no loading callback and no pull-to-load
     * layout; the next two overrides also return null.
     */
    @Override
    protected View getLoadingTargetView() {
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
        return R.layout.activity_change_pwd;
    }

    /**
     * Zero means this screen supplies no options menu, unlike the feedback screen.
     */
    @Override
    protected int setMenuResId() {
        return 0;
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
    protected String setVolleyTag() {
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

    /**
     * Uses the SWIP_LEFT swipe-back mode, like the other screens here.
     */
    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }
}
