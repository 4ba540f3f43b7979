/*
 * Logs the user in by account and password or through QQ, WeChat or Weibo. Account login posts to
 * Login_url; each third-party route gathers that service's identity and posts it with a source
 * name to ThirdLoginUrl. Every route ends in post, which shows the loading dialog and lets
 * LoginResultCallback finish with Loginfinish. QQ takes two steps in order: initQqOpenidAndToken
 * keeps the QQ answer in fields, then updateQqUserInfo sends it; WeChat's answer arrives later
 * through a BackExecutor set on WXEntryActivity before the request goes out.
 */
package cn.ixlara.com.personaldata.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.ixlara.com.R;
import cn.ixlara.com.personaldata.presenter.LoginPresenter;
import cn.ixlara.com.personaldata.view.LoginView;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.weibo.ResponseParser;
import cn.ixlara.com.widget.MaterialEditText;
import cn.ixlara.com.wxapi.BackExecutor;
import cn.ixlara.com.wxapi.BaseResult;
import cn.ixlara.com.wxapi.WXEntryActivity;

import com.ixlara.corelibrary.click.DebouncedClickListener;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the user in: with account and password (Login_url), or through QQ, WeChat or Weibo, whose
 * identity the server turns into an account (ThirdLoginUrl). Each ends with the user stored and
 * LoginView.Loginfinish.
 */
public final class LoginPresenterImpl implements LoginPresenter {
    final Activity activity;
    final LoginView loginView;
    /**
     * The QQ SDK reports to this listener, which is expected to call initQqOpenidAndToken and
     * updateQqUserInfo.
     */
    private final IUiListener qqListener;
    /**
     * Empty until a QQ answer has been kept; updateQqUserInfo sends nothing while it is empty.
     */
    private String qqOpenid;
    private String qqToken;

    public LoginPresenterImpl(Activity activity, LoginView loginView, IUiListener qqListener) {
        this.activity = activity;
        this.loginView = loginView;
        this.qqListener = qqListener;
    }

    @Override
    public void start() {
    }

    /**
     * The keyboard's done key on the password field logs in; the register action is shown.
     */
    @Override
    public void initView(MaterialEditText user, MaterialEditText pwd) {
        pwd.setImeOptions(EditorInfo.IME_ACTION_DONE);
        pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action is consumed; other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginView.gotoImLogin();
                    return true;
                }
                return false;
            }
        });
        loginView.showResgistericon();
    }

    @Override
    public void initOnclick(final View login, final View qq, final View wechat, final View forgetPwd, final View agreement) {
        // One debounced listener serves all five views and tells them apart by identity.
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onClickEffective(View v) {
                if (v == login) {
                    loginView.gotoImLogin();
                } else if (v == qq) {
                    loginView.gotoQqLogin();
                } else if (v == wechat) {
                    loginView.gotoWechatLogin();
                } else if (v == forgetPwd) {
                    loginView.gotoForgetPwd();
                } else if (v == agreement) {
                    loginView.gotoAggrement();
                }
            }
        };
        login.setOnClickListener(listener);
        qq.setOnClickListener(listener);
        wechat.setOnClickListener(listener);
        forgetPwd.setOnClickListener(listener);
        agreement.setOnClickListener(listener);
    }

    @Override
    public void gotoImLogin(String user, String pwd) {
        // The account is trimmed but the password is checked and sent as typed; either field empty
        // gives a toast and no request.
        if (TextUtils.isEmpty(user.trim()) || TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(R.string.imlogin_empty);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", user.trim());
        params.put("password", pwd);
        post(ApiUrls.Login_url(), params);
    }

    @Override
    public void gotoQqLogin(Tencent tencent) {
        // The dialog is shown before the SDK opens its login, whose result goes to qqListener.
        loginView.showTransLoadingDialog();
        tencent.login(activity, "all", qqListener);
    }

    /**
     * WeChat answers through WXEntryActivity with a code, which the server turns into a login.
     */
    @Override
    public void gotoWechatLogin(IWXAPI api) {
        // Without WeChat installed, a toast and nothing else.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(R.string.wechat_not_installed);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "imread_login";
        // Set before sendReq, so the executor is in place when WXEntryActivity receives the reply.
        WXEntryActivity.setbackExcutor(new BackExecutor() {
            @Override
            public void backData(BaseResult result) {
                // A reply with no code, such as a cancelled authorization, ends here without a
                // request.
                if (TextUtils.isEmpty(result.getCode())) {
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("source", "wechat");
                params.put("code", result.getCode());
                post(ApiUrls.ThirdLoginUrl(), params);
            }
        });
        api.sendReq(req);
    }

    @Override
    public void sina_login(String response) {
        JSONObject user = ResponseParser.parse(response);
        // Text that ResponseParser cannot parse ends the login silently.
        if (user == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("source", "weibo");
        // The string id idstr is preferred; id is the fallback, and "" is sent when neither is
        // present.
        params.put("openid", user.optString("idstr", user.optString("id")));
        params.put("nickname", user.optString("screen_name"));
        params.put("portrait", user.optString("profile_image_url"));
        post(ApiUrls.ThirdLoginUrl(), params);
    }

    @Override
    public void initQqOpenidAndToken(JSONObject json) {
        // optString gives "" for a missing key, so a reply without openid makes updateQqUserInfo
        // send nothing.
        qqOpenid = json.optString("openid");
        qqToken = json.optString("access_token");
    }

    @Override
    public void updateQqUserInfo() {
        if (TextUtils.isEmpty(qqOpenid)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("source", "qq");
        params.put("openid", qqOpenid);
        params.put("access_token", qqToken);
        post(ApiUrls.ThirdLoginUrl(), params);
    }

    private void post(String url, Map<String, String> params) {
        // Every login route shows the dialog here, just before its request.
        loginView.showTransLoadingDialog();
        HttpFactory.getInstance().post(null, url, 0, params, ApiUrls.getMapHeaders(null),
                new LoginResultCallback(activity, loginView) {
                    @Override
                    protected void onLogin() {
                        loginView.Loginfinish();
                    }
                });
    }
}
