/*
 * Password-reset screen. initView finds the views by hand, tints the three inputs and wires two
 * debounced listeners. One asks VerificationCodeCallback for a code sent to the typed phone; the
 * other runs submit. submit posts phone, code and password to Forgetpwd_url under a loading
 * dialog. The reply goes to a LoginResultCallback subclass, whose onLogin sets RESULT_OK and
 * closes the screen.
 */
package cn.ixlara.com.personaldata;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.personaldata.presenter.impl.LoginResultCallback;
import cn.ixlara.com.personaldata.presenter.impl.VerificationCodeCallback;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.widget.MaterialEditText;

import com.ixlara.corelibrary.click.DebouncedClickListener;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码: a code texted to the account's phone sets a new password. The server answers the user
 * logged in, so the screen closes with RESULT_OK and the login screen finishes the login.
 */
public class ForgetPwdActivity extends IMreadActivity {
    /**
     * Found in initView rather than bound by annotation, so these are null until initView has run.
     */
    MaterialEditText phoneEdit;
    MaterialEditText verEdit;
    MaterialEditText pwdEdit;
    TextView getVerification;

    void submit() {
        // Phone and code are trimmed but the password is not; any of the three empty gives the one
        // register_empty toast and no request.
        String phone = phoneEdit.getText().toString().trim();
        String code = verEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(R.string.register_empty);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", pwd);
        showTransLoadingDialog();
        // LoginResultCallback is given this activity for both of its parameters. Only onLogin is
        // overridden, so every other outcome is left to the base callback.
        HttpFactory.getInstance().post(null, ApiUrls.Forgetpwd_url(), 0, params, ApiUrls.getMapHeaders(null),
                new LoginResultCallback(this, this) {
                    @Override
                    protected void onLogin() {
                        // The result is set before finishing, so the caller receives RESULT_OK.
                        setResult(RESULT_OK);
                        finshActivity();
                    }
                });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView() {
        phoneEdit = (MaterialEditText) findViewById(R.id.forget_edit_account);
        verEdit = (MaterialEditText) findViewById(R.id.forget_edit_ver);
        pwdEdit = (MaterialEditText) findViewById(R.id.forget_edit_pwd);
        getVerification = (TextView) findViewById(R.id.get_verification);
        getSupportActionBar().setTitle(R.string.imlogin_forget_pwd);
        ReaderHelper.setEditThemeColor(this, phoneEdit);
        ReaderHelper.setEditThemeColor(this, verEdit);
        ReaderHelper.setEditThemeColor(this, pwdEdit);
        // The phone is read when the button is tapped, not when the listener is made, so the
        // latest typed number is used. An empty number is passed on as it is.
        getVerification.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View v) {
                VerificationCodeCallback.request(getVerification, phoneEdit.getText().toString().trim());
            }
        });
        findViewById(R.id.forget_btn_ok).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View v) {
                submit();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    /**
     * Looked up here, since the base class asks for the toolbar before initView runs.
     */
    @Override
    protected Toolbar setFullTitleBar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        // Looked up on demand, like the toolbar.
        return (AppBarLayout) findViewById(R.id.appBarLayout);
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

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }
}
