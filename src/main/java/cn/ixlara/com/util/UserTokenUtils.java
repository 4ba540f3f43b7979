/*
 * Refreshes the current user's data by requesting the profile endpoint with the stored token.
 * upToken makes the same request without a callback.
 */
package cn.ixlara.com.util;

import android.content.Context;
import android.text.TextUtils;

import cn.ixlara.com.IMReadApplication;
import com.ixlara.corelibrary.http.HttpFactory;

import java.util.Map;

/**
 * token 工具类 更换token
 */
public final class UserTokenUtils {

    /***
     * 刷新token
     *
     * @param context
     */
    public static void upToken(Context context) {
        userInfo(context, null);
    }

    /***
     * 获取用户信息
     *
     * @param context
     */
    public static void userInfo(Context context, UpdateCallback update) {
        String accessToken = IMReadApplication.currentUser.getToken();
        // With an empty token, update.error() is called when a callback is given and no request is
        // sent. Otherwise it sends a GET tagged "upToken", with null params and headers built from
        // them. TokenRequestCallback handles the reply.
        if (TextUtils.isEmpty(accessToken)) {
            if (update != null)
                update.error();
            return;
        }
        Map<String, String> params = null;
        String url = ApiUrls.me();
        Map<String, String> headers = ApiUrls.getMapHeaders(params);
        HttpFactory.getInstance().get("upToken", url, 0, params, headers, new TokenRequestCallback(context, update));
    }

}
