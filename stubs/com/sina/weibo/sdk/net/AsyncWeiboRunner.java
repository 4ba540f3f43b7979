/* Stand-in for the Weibo SDK's request runner (not served by any registry): no Weibo server is
   reachable, so a request for the profile of the signed-in account ("users/show.json" with a
   "uid") is answered, on the main thread, with that account's profile made from its uid; any
   other request fails with a WeiboException. */
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncWeiboRunner {
    public AsyncWeiboRunner(Context context) {
    }

    public void requestAsync(final String url, final Bundle params, String httpMethod, final i listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String uid = params == null ? null : params.getString("uid");
                if (url == null || !url.endsWith("users/show.json") || uid == null) {
                    listener.onWeiboException(new WeiboException("unsupported request: " + url));
                    return;
                }
                try {
                    JSONObject user = new JSONObject();
                    user.put("id", Long.parseLong(uid));
                    user.put("idstr", uid);
                    user.put("screen_name", "Weibo " + uid.substring(Math.max(0, uid.length() - 4)));
                    user.put("profile_image_url", "");
                    user.put("gender", "n");
                    listener.onComplete(user.toString());
                } catch (JSONException | NumberFormatException e) {
                    listener.onWeiboException(new WeiboException(e.getMessage()));
                }
            }
        });
    }
}
