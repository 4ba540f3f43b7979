package cn.ixlara.com.util.auth;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.i;

/**
 * A client of a third-party sign-in's open API: it sends requests for the signed-in account with
 * its access token and app key. The login screen holds the one it is using.
 */
public abstract class AuthHelper {
    protected static final String API_SERVER = "https://api.weibo.com/2";

    protected final Context context;
    protected final String appKey;
    protected final Oauth2AccessToken accessToken;

    protected AuthHelper(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.context = context;
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    /**
     * Asks for the profile of the account uid; the listener gets the answer's JSON text.
     */
    public abstract void show(long uid, i listener);

    /**
     * Sends a request to the open API with the token and app key added to params.
     */
    protected void requestAsync(String url, Bundle params, String httpMethod, i listener) {
        params.putString("access_token", accessToken.getToken());
        params.putString("source", appKey);
        new AsyncWeiboRunner(context).requestAsync(url, params, httpMethod, listener);
    }
}
