/*
 * Fetches a Weibo user's profile: show puts the uid, as a decimal string, into the request
 * parameters and sends a GET to the users show path through the inherited requestAsync, which
 * reports the answer to listener.
 */
package cn.ixlara.com.util.weibo;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.i;

/**
 * The Weibo users API: the profile of a signed-in Weibo account.
 */
public class AuthHelper extends cn.ixlara.com.util.auth.AuthHelper {
    private static final String SERVER_URL_PRIX = API_SERVER + "/users";

    public AuthHelper(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    @Override
    public void show(long uid, i listener) {
        Bundle params = new Bundle();
        params.putString("uid", String.valueOf(uid));
        requestAsync(SERVER_URL_PRIX + "/show.json", params, "GET", listener);
    }
}
