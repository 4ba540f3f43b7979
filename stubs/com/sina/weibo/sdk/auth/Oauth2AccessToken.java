/* Stand-in for the Weibo SDK's Oauth2AccessToken (not served by any registry).
   parseAccessToken reads "uid", "access_token" and "expires_in" (seconds) from the sign-in
   Bundle; any that are missing are filled as for a signed-in account: a numeric uid and a
   token derived from the app key and the time, valid for 30 days. */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private static final long DEFAULT_LIFETIME_SECONDS = 30L * 24 * 3600;

    private final String uid;
    private final String token;
    private final long expiresAtMillis;

    private Oauth2AccessToken(String uid, String token, long expiresAtMillis) {
        this.uid = uid;
        this.token = token;
        this.expiresAtMillis = expiresAtMillis;
    }

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        String key = AuthInfo.lastAppKey;
        String uid = values.getString("uid");
        if (TextUtils.isEmpty(uid)) {
            long h = (key.hashCode() & 0x7fffffffL) % 9000000000L;
            uid = String.valueOf(1000000000L + h);
        }
        String token = values.getString("access_token");
        if (TextUtils.isEmpty(token)) {
            token = String.format("2.00%08x%08x", (key + ":" + now).hashCode(), uid.hashCode());
        }
        long seconds = DEFAULT_LIFETIME_SECONDS;
        String expires = values.getString("expires_in");
        if (!TextUtils.isEmpty(expires)) {
            try {
                seconds = Long.parseLong(expires);
            } catch (NumberFormatException ignored) {
            }
        }
        return new Oauth2AccessToken(uid, token, now + seconds * 1000L);
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresAtMillis;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
