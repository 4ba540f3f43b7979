/*
 * Wires the three buttons to the view, which calls back into getVerificationData or gotoRegister
 * with the field values. Registration first checks the inputs locally, then posts phone, code and
 * password. On success LoginResultCallback stores the returned user as current before the screen
 * closes.
 */
package cn.ixlara.com.personaldata.presenter.impl;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixlara.com.R;
import cn.ixlara.com.personaldata.presenter.RegisterPresenter;
import cn.ixlara.com.personaldata.view.RegisterView;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.widget.MaterialEditText;

import com.ixlara.corelibrary.click.DebouncedClickListener;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.utils.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers a phone account with the code the server texted to it; the new account is logged in.
 */
public final class RegisterPresenterImpl implements RegisterPresenter {
    final Context context;
    final RegisterView registerView;

    public RegisterPresenterImpl(Context context, RegisterView registerView) {
        this.context = context;
        this.registerView = registerView;
    }

    @Override
    public void start() {
    }

    @Override
    public void initEdittext(MaterialEditText account) {
        // Gives the account field a phone keypad, since the account is a phone number.
        account.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void initOnclick(final View verification, final View register, final View agreement) {
        // Clicks are debounced and sent back through the view, which gathers the field values and
        // calls this presenter.
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onClickEffective(View v) {
                if (v == verification) {
                    registerView.getVerificationData();
                } else if (v == register) {
                    registerView.gotoRegister();
                } else if (v == agreement) {
                    registerView.gotoAggrement();
                }
            }
        };
        verification.setOnClickListener(listener);
        register.setOnClickListener(listener);
        agreement.setOnClickListener(listener);
    }

    @Override
    public void getVerificationData(TextView codeView, String phone) {
        // The phone is trimmed before it is passed on, together with codeView.
        VerificationCodeCallback.request(codeView, phone.trim());
    }

    @Override
    public void gotoRegister(String phone, String code, String pwd) {
        // Phone and code are trimmed before this check but the password is not, so a password is
        // sent exactly as typed.
        if (TextUtils.isEmpty(phone.trim()) || TextUtils.isEmpty(code.trim()) || TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(R.string.register_empty);
            return;
        }
        // This runs after the empty check, so an empty phone gets the empty message and not the
        // format one.
        if (!ValidateUtil.isMobileNO(phone.trim())) {
            ToastUtil.showToast(R.string.tel_not_correct);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone.trim());
        params.put("code", code.trim());
        params.put("password", pwd);
        // LoginResultCallback hides this dialog on every outcome.
        registerView.showTransLoadingDialog();
        HttpFactory.getInstance().post(null, ApiUrls.Register_url(), 0, params, ApiUrls.getMapHeaders(null),
                new LoginResultCallback(context, registerView) {
                    @Override
                    protected void onLogin() {
                        // Reached only once the new account's user, with its token, is stored as
                        // current.
                        registerView.finishActivity();
                    }
                });
    }
}
