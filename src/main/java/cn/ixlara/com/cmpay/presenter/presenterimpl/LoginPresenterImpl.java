package cn.ixlara.com.cmpay.presenter.presenterimpl;

import android.app.Activity;
import android.text.TextUtils;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.UserModel;
import cn.ixlara.com.bean.cm.CMIntentInfoEntity;
import cn.ixlara.com.cmpay.presenter.LoginPresenter;
import cn.ixlara.com.cmpay.view.LoginView;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.AppConfig;
import cn.ixlara.com.util.ClickUtil;
import cn.ixlara.com.widget.MaterialEditText;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.utils.ToastUtil;

import org.json.JSONObject;

/**
 * Signs in to China Mobile (Migu) for the chapter the screen was opened for: POST MiguLoginUrl with
 * the account, or GET MiguSms for the quick sign-in by the phone (the device token is the SMS
 * content the server matches). Signed in, the screen closes with RESULT_OK and the reader loads the
 * chapter again.
 * The server answers the app account the China Mobile account is bound to (a user with its token),
 * which is kept as the signed-in user, as the app's own sign-in keeps it.
 */
public class LoginPresenterImpl implements LoginPresenter {
    private static final String TAG = "CMLoginPresenterImpl";

    final IMreadActivity activity;
    final LoginView view;
    final int channel;
    final CMIntentInfoEntity intentInfo;

    public LoginPresenterImpl(IMreadActivity activity, LoginView view, int channel, CMIntentInfoEntity intentInfo) {
        this.activity = activity;
        this.view = view;
        this.channel = channel;
        this.intentInfo = intentInfo;
    }

    @Override
    public void ToLogin(MaterialEditText user, MaterialEditText pwd) {
        String name = user.getText().toString().trim();
        String password = pwd.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(R.string.cm_login_user_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(R.string.password_cannot_null);
            return;
        }
        view.showTransLoadingDialog();
        HttpFactory.getInstance().post(TAG, ApiUrls.MiguLoginUrl(), 0,
                PayParams.of("username", name, "password", password, "redirectUrl", intentInfo.getRedirecturl(),
                        "source_id", intentInfo.getSourceid(), "book_id", intentInfo.getBookid(),
                        "chapter_id", intentInfo.getChapterid(), "channel", String.valueOf(channel)),
                ApiUrls.getMapHeaders(null), new SignedIn(this));
    }

    @Override
    public void ToQuickLogin() {
        view.showTransLoadingDialog();
        String url = ApiUrls.MiguSms(AppUtil.getDeviceToken(activity), intentInfo.getRedirecturl(), intentInfo,
                AppConfig.getInstence().getProperty("1", AppConfig.CM_CODE));
        HttpFactory.getInstance().get(TAG, url, 0, null, ApiUrls.getMapHeaders(null), new SignedIn(this));
    }

    static final class SignedIn extends CMResultCallback {
        final LoginPresenterImpl owner;

        SignedIn(LoginPresenterImpl owner) {
            super(owner.view, R.string.cm_login_fail);
            this.owner = owner;
        }

        @Override
        void done(JSONObject json) {
            UserModel user = JsonUtils.getInstance().paserObjcet(json, UserModel.class);
            if (user == null || TextUtils.isEmpty(user.getToken())) {
                ToastUtil.showToast(R.string.cm_login_fail);
                return;
            }
            ClickUtil.upUserInfo(owner.activity, user);
            ToastUtil.showToast(R.string.cm_login_success);
            owner.activity.setResult(Activity.RESULT_OK);
            owner.activity.finshActivity();
        }
    }
}
