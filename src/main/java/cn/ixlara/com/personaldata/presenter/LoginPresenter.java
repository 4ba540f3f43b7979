package cn.ixlara.com.personaldata.presenter;

import android.view.View;

import cn.ixlara.com.base.BasePresenter;
import cn.ixlara.com.widget.MaterialEditText;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public interface LoginPresenter extends BasePresenter {
    void initView(MaterialEditText user, MaterialEditText pwd);

    void initOnclick(View login, View qq, View wechat, View forgetPwd, View agreement);

    /**
     * Logs in with account and password; an empty field is refused with a message.
     */
    void gotoImLogin(String user, String pwd);

    void gotoQqLogin(Tencent tencent);

    void gotoWechatLogin(IWXAPI api);

    /**
     * Logs in with the Weibo account whose profile (JSON text) the Weibo API answered.
     */
    void sina_login(String response);

    /**
     * Keeps the openid and access token of the QQ sign-in answer.
     */
    void initQqOpenidAndToken(JSONObject json);

    /**
     * Logs in on the server with the kept QQ identity.
     */
    void updateQqUserInfo();
}
