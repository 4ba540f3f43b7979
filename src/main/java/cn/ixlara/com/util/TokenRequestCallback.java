/*
 * Turns one server answer into the stored current user. onSuccess parses the JSON into a
 * UserModel, hands it to ClickUtil.upUserInfo with the context, and then calls updateOk. Every
 * failure path ends in the update's error call, including an answer that cannot be parsed. The
 * update callback may be null.
 */
package cn.ixlara.com.util;

import android.content.Context;
import android.text.TextUtils;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.bean.UserModel;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

/**
 * The me endpoint's answer (UserTokenUtils.userInfo): the user it sends is stored and becomes the
 * current user, keeping the token when the answer brings none; then the caller is told.
 */
final class TokenRequestCallback implements JsonResultListener {
    final Context context;
    final UpdateCallback update;

    TokenRequestCallback(Context context, UpdateCallback update) {
        this.context = context;
        this.update = update;
    }

    @Override
    public void onSuccess(int requestId, JSONObject json) {
        UserModel user = JsonUtils.getInstance().paserObjcet(json, UserModel.class);
        if (user == null) {
            // A null parse goes through onJsonError, so the caller hears error just as for any
            // other bad answer.
            onJsonError(requestId, json);
            return;
        }
        // An answer with an empty token takes the token of the current user, so the stored user
        // keeps its token. With no current user, the empty token is stored as it came.
        if (TextUtils.isEmpty(user.getToken()) && IMReadApplication.currentUser != null) {
            user.setToken(IMReadApplication.currentUser.getToken());
        }
        ClickUtil.upUserInfo(context, user);
        if (update != null) {
            update.updateOk();
        }
    }

    @Override
    public void onErrorMsg(int requestId, ErrorVo error) {
        if (update != null) {
            update.error();
        }
    }

    @Override
    public void onNetError(int requestId, String message) {
        if (update != null) {
            update.error();
        }
    }

    @Override
    public void onJsonError(int requestId, Object content) {
        if (update != null) {
            update.error();
        }
    }
}
