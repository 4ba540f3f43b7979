/* Stand-in for the Tencent QQ SDK's Tencent class (not served by any registry).
   No QQ app is involved: a share goes to the stand-in AssistActivity, whose result 10103 comes
   back to the sharing activity and is answered with onComplete by onActivityResultData, and the
   login result path (request 10100 / result 11101, as IMreadLoginActivity checks) answers
   with a signed-in account whose openid and token are derived from the app id; so does login. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.common.AssistActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** Request/result codes as used by IMreadLoginActivity and the share hosts. */
    private static final int LOGIN_REQUEST = 10100;
    private static final int LOGIN_RESULT_OK = 11101;
    private static final int SHARE_REQUEST = 10103;

    private static volatile String lastAppId = "";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId == null ? "" : appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        Tencent t = new Tencent(appId);
        lastAppId = t.appId;
        return t;
    }

    /** Answers as QQ would after a sign-in: onComplete with openid / access_token / expires_in. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        listener.onComplete(loginResult(lastAppId));
        return true;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (requestCode == LOGIN_REQUEST && resultCode == LOGIN_RESULT_OK) {
            return handleResultData(data, listener);
        }
        if (requestCode == SHARE_REQUEST) {
            listener.onComplete(okResult());
            return true;
        }
        return false;
    }

    /** Signs in as QQ does for an account that is signed in: onComplete on the main thread. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(loginResult(appId));
            }
        });
        return 0;
    }

    /**
     * Hands the share to "QQ" (the stand-in AssistActivity) for result 10103, as the SDK does; the
     * answer comes back to the activity's onActivityResult, which passes it to
     * onActivityResultData with its listener.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(activity, AssistActivity.class);
        if (params != null) {
            intent.putExtras(params);
        }
        activity.startActivityForResult(intent, SHARE_REQUEST);
    }

    private static JSONObject okResult() {
        JSONObject o = new JSONObject();
        try {
            o.put("ret", 0);
        } catch (JSONException ignored) {
        }
        return o;
    }

    private static JSONObject loginResult(String appId) {
        long now = System.currentTimeMillis();
        JSONObject o = okResult();
        try {
            o.put("openid", hex(("openid:" + appId).hashCode()) + hex(appId.length() * 31 + 7));
            o.put("access_token", hex((appId + ":" + now).hashCode()) + hex(Long.valueOf(now).hashCode()));
            o.put("expires_in", "7776000");
        } catch (JSONException ignored) {
        }
        return o;
    }

    private static String hex(int v) {
        return String.format("%08X", v);
    }
}
