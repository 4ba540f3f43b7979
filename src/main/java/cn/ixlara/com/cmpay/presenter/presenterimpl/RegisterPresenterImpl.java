/*
 * Runs the register screen with two GET requests. Their answers come through anonymous
 * CMResultCallback subclasses, which share with the other account screens the hiding of the
 * loading dialog and the refusal toasts. initVer hands the raw code_img text to the view.
 * toRegister checks that both password entries match before sending anything, and shows the
 * loading dialog only after that check passes.
 */
package cn.ixlara.com.cmpay.presenter.presenterimpl;

import android.app.Activity;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.cmpay.presenter.RegisterPresenter;
import cn.ixlara.com.cmpay.view.RegisterView;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.IntUtil;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.utils.ToastUtil;

import org.json.JSONObject;

/**
 * Registers a China Mobile (Migu) account: MiguCode sends a picture code (Base64 in "code_img"),
 * MiguRegister registers with it. Registered, the account is kept in Prefs "LOGINUSERNAME" and
 * "LOGINUSERPWD" and the screen closes with RESULT_OK, so the sign-in screen (request 1009) fills
 * them in and signs in.
 */
public class RegisterPresenterImpl implements RegisterPresenter {
    private static final String TAG = "CMRegisterPresenterImpl";

    final IMreadActivity activity;
    final RegisterView view;

    public RegisterPresenterImpl(IMreadActivity activity, RegisterView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void initVer() {
        // No loading dialog is shown for the picture code, although CMResultCallback still calls
        // hideTransLoadingDialog when the answer arrives.
        HttpFactory.getInstance().get(TAG, ApiUrls.MiguCode(), 0, null, ApiUrls.getMapHeaders(null),
                new CMResultCallback(view, R.string.cm_register_code_fail) {
                    @Override
                    void done(JSONObject json) {
                        // optString does not return null here: a missing code_img reaches the view
                        // as an empty string.
                        RegisterPresenterImpl.this.view.initVeCode(json.optString("code_img"));
                    }
                });
    }

    @Override
    public void toRegister(final String user, final String pwd, String pwdAgain, String code) {
        // pwd must not be null. The match is exact and case-sensitive, and user, pwd and code get
        // no other local check.
        if (!pwd.equals(pwdAgain)) {
            ToastUtil.showToast(R.string.password_not_same);
            return;
        }
        view.showTransLoadingDialog();
        // The URL carries user, pwd as given, the IntUtil.md5 digest of pwd, and code.
        HttpFactory.getInstance().get(TAG, ApiUrls.MiguRegister(user, pwd, IntUtil.md5(pwd), code), 0, null,
                ApiUrls.getMapHeaders(null), new CMResultCallback(view, R.string.cm_register_fail) {
                    @Override
                    void done(JSONObject json) {
                        // Saved only after a successful answer, so a refused registration leaves
                        // any account saved earlier in place.
                        Prefs.putString("LOGINUSERNAME", user);
                        Prefs.putString("LOGINUSERPWD", pwd);
                        ToastUtil.showToast(R.string.cm_register_success);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finshActivity();
                    }
                });
    }
}
