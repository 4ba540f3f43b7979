/* Stand-in for the Weibo SDK's SsoHandler (not served by any registry): the sign-in request that
   LoginButton starts. No Weibo app is involved: authorize answers at once, as Weibo does for an
   account that is signed in, with an empty answer Bundle that Oauth2AccessToken.parseAccessToken
   fills; a result handed back through authorizeCallBack answers with the result's extras. */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new Bundle());
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (listener != null && data != null && data.getExtras() != null) {
            listener.onComplete(data.getExtras());
        }
    }
}
