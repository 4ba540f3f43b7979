package cn.ixlara.com.personaldata.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.UserModel;
import cn.ixlara.com.util.ClickUtil;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

/**
 * The answer of a request that answers the user with its token: a login (password, third-party,
 * register, password reset) or a change of the account (bound phone, profile). The user is stored
 * (ClickUtil.upUserInfo) and becomes the current user; then onLogin runs. A refusal shows the
 * server's message.
 */
public abstract class LoginResultCallback implements JsonResultListener {
    final Context context;
    final BaseView view;

    public LoginResultCallback(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The user is stored and current.
     */
    protected abstract void onLogin();

    @Override
    public void onSuccess(int requestId, JSONObject json) {
        view.hideTransLoadingDialog();
        UserModel user = JsonUtils.getInstance().paserObjcet(json, UserModel.class);
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            ToastUtil.showToast(R.string.login_failed);
            return;
        }
        ClickUtil.upUserInfo(context, user);
        onLogin();
    }

    @Override
    public void onErrorMsg(int requestId, ErrorVo error) {
        view.hideTransLoadingDialog();
        ToastUtil.showToast(TextUtils.isEmpty(error.getError_msg()) ? context.getString(R.string.login_failed) : error.getError_msg());
    }

    @Override
    public void onNetError(int requestId, String message) {
        view.hideTransLoadingDialog();
        ToastUtil.showToast(message);
    }

    @Override
    public void onJsonError(int requestId, Object content) {
        view.hideTransLoadingDialog();
        ToastUtil.showToast(R.string.login_failed);
    }
}
