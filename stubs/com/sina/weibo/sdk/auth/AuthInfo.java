/* Stand-in for the Weibo SDK's AuthInfo (not served by any registry): holds the app key,
   redirect URL and scope of a sign-in request. The last app key is remembered so that
   Oauth2AccessToken can derive an account for a sign-in answer that carries none. */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    static volatile String lastAppKey = "";

    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey == null ? "" : appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
        lastAppKey = this.appKey;
    }
}
