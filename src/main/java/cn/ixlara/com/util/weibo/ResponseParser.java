package cn.ixlara.com.util.weibo;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a Weibo user from the users API's answer.
 */
public final class ResponseParser {
    private ResponseParser() {
    }

    /**
     * @return the user object, or null when the text holds no user (no id)
     */
    public static JSONObject parse(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject user = new JSONObject(response);
            return TextUtils.isEmpty(user.optString("idstr", user.optString("id"))) ? null : user;
        } catch (JSONException e) {
            return null;
        }
    }
}
