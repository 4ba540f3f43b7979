/*
 * Drives the phone-binding screen: sending a verification code goes to VerificationCodeCallback,
 * and binding posts phone, code and an optional password to BindPhoneUrl. A transparent loading
 * dialog is shown before the post; LoginResultCallback handles the server answer, and on a
 * successful login the view moves to its result screen.
 */
package cn.ixlara.com.personaldata.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.ixlara.com.R;
import cn.ixlara.com.personaldata.presenter.BindAccountPresenter;
import cn.ixlara.com.personaldata.view.BindAccountView;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a phone to the account with the code texted to it; a password given with it becomes the
 * phone login's password. The user the server answers, with the phone, is stored.
 */
public final class BindAccountPresenterImpl implements BindAccountPresenter {
    final Context context;
    final BindAccountView bindView;

    public BindAccountPresenterImpl(Context context, BindAccountView bindView) {
        this.context = context;
        this.bindView = bindView;
    }

    @Override
    public void start() {
    }

    @Override
    public void getVeCode(TextView codeView, String phone) {
        // The code view and phone go to VerificationCodeCallback unchanged; this method adds no
        // checks of its own.
        VerificationCodeCallback.request(codeView, phone);
    }

    @Override
    public void toBindOk(String phone, String pwd, String code) {
        // An empty or blank code is refused with a toast before any request; the phone is not
        // checked here.
        if (TextUtils.isEmpty(code.trim())) {
            ToastUtil.showToast(R.string.verification_empty);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone.trim());
        params.put("code", code.trim());
        // A password is sent only when given, and as typed, without trimming.
        if (!TextUtils.isEmpty(pwd)) {
            params.put("password", pwd);
        }
        bindView.showTransLoadingDialog();
        // Sent with a null tag and request id 0.
        HttpFactory.getInstance().post(null, ApiUrls.BindPhoneUrl(), 0, params, ApiUrls.getMapHeaders(null),
                new LoginResultCallback(context, bindView) {
                    @Override
                    protected void onLogin() {
                        bindView.toResultView();
                    }
                });
    }
}
