/*
 * Shows a sign-up form and hands its input to a RegisterPresenter, which sends a verification
 * image back through the RegisterView callback initVeCode. initView creates the presenter and
 * tints the four input fields. onResume and a tap on the hint image both ask the presenter for a
 * fresh verification image, which initVeCode decodes from Base64 and shows. The register button
 * checks the form locally and only then calls toRegister; the agreement link opens a web page for
 * result. Most base-class hooks return null or zero or do nothing, so this screen supplies no
 * refresh layout, loading view, request tag or menu.
 */
package cn.ixlara.com.cmpay;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.base.WebViewActivity;
import cn.ixlara.com.cmpay.presenter.RegisterPresenter;
import cn.ixlara.com.cmpay.presenter.presenterimpl.RegisterPresenterImpl;
import cn.ixlara.com.cmpay.view.RegisterView;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.widget.MaterialEditText;

import com.ixlara.corelibrary.utils.Base64Util;
import com.ixlara.corelibrary.utils.BitmapUtil;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 咪咕用户注册
 */
public class CMRegisterActivity extends IMreadActivity implements RegisterView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.get_verification)
    ImageView getVerification;
    @Bind(R.id.xieyi_checkbox)
    AppCompatCheckBox xieyiCheckbox;
    @Bind(R.id.xieyi_user_agree)
    TextView xieyiUserAgree;
    @Bind(R.id.xieyi_user)
    TextView xieyiUser;
    @Bind(R.id.cmlogin_login)
    Button cmloginLogin;
    @Bind(R.id.get_verification_tishi)
    ImageView getVerificationTishi;
    @Bind(R.id.tishi)
    LinearLayout tishi;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.usernameWrapper)
    MaterialEditText usernameWrapper;
    @Bind(R.id.passwordWrapper)
    MaterialEditText passwordWrapper;
    @Bind(R.id.passwordWrapperagain)
    MaterialEditText passwordWrapperagain;
    @Bind(R.id.edit_verification)
    MaterialEditText editVerification;
    /**
     * Assigned only in initView, while onClick and onResume both call it, so they rely on initView
     * having run first.
     */
    RegisterPresenter presenter;

    @Override
    protected boolean isFullScreen() {
        return false;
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
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected String setVolleyTag() {
        return null;
    }

    @Override
    protected void onThemeChange(boolean currentIsDay) {

    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_cmregister;
    }

    @Override
    protected int setMenuResId() {
        return 0;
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
    protected void initView() {
        getSupportActionBar().setTitle(R.string.cm_register);
        presenter = new RegisterPresenterImpl(this, this);
        ReaderHelper.setEditThemeColor(this, usernameWrapper);
        ReaderHelper.setEditThemeColor(this, passwordWrapper);
        ReaderHelper.setEditThemeColor(this, passwordWrapperagain);
        ReaderHelper.setEditThemeColor(this, editVerification);
    }

    @OnClick({R.id.xieyi_user, R.id.cmlogin_login, R.id.get_verification_tishi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xieyi_user:
                // Opens the user agreement in WebViewActivity with request code 1012, passing the
                // agreement URL, a localized title and intent_back=true. Coming back from that
                // page runs onResume and so loads a new verification image.
                Bundle bundle = new Bundle();
                bundle.putString("intent_url", ApiUrls.MiguAgreement());
                bundle.putString("intent_title", getResources().getString(R.string.userxieyi));
                bundle.putBoolean("intent_back", true);
                ContentNavigator.readyGoForResult(this, WebViewActivity.class, 1012, bundle);
                break;
            case R.id.cmlogin_login:
                // Nothing is checked or sent until the agreement box is ticked; otherwise a toast
                // only asks the user to agree.
                if (xieyiCheckbox.isChecked()) {
                    // Fields are checked in form order, and the first empty one stops the click
                    // with its own toast. For example, a filled username with an empty first
                    // password shows password_cannot_null, and the presenter is never called.
                    // Whether the two passwords match is not checked here.
                    if (TextUtils.isEmpty(usernameWrapper.getText())) {
                        ToastUtil.showToast("用户名不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(passwordWrapper.getText())) {
                        ToastUtil.showToast(R.string.password_cannot_null);
                        return;
                    }
                    if (TextUtils.isEmpty(passwordWrapperagain.getText())) {
                        ToastUtil.showToast(R.string.password_again_cannot_null);
                        return;
                    }
                    if (TextUtils.isEmpty(editVerification.getText())) {
                        ToastUtil.showToast("验证码不能为空");
                        return;
                    }
                    // All four texts go to the presenter as strings in the order username,
                    // password, repeated password, verification code.
                    presenter.toRegister(usernameWrapper.getText().toString(), passwordWrapper.getText().toString(), passwordWrapperagain.getText().toString(), editVerification.getText().toString());
                } else {
                    ToastUtil.showToast("请先同意用户协议");
                }
                break;
            case R.id.get_verification_tishi:
                presenter.initVer();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Turns the Base64 text from the presenter into bytes and then into a Bitmap. If BitmapUtil
     * returns null, the image view keeps whatever it showed before.
     */
    @Override
    public void initVeCode(String str) {
        byte[] bytes = Base64Util.decode(str);
        Bitmap bitmap = BitmapUtil.Bytes2Bimap(bytes);
        if (bitmap != null) {
            getVerification.setImageBitmap(bitmap);
        }
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes the screen, but the event still falls through to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a new verification image on every resume, so the first image arrives here and
        // each return from the agreement page replaces it.
        presenter.initVer();
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }
}
