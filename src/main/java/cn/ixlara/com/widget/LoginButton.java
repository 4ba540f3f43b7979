/*
 * Starts Weibo single sign-on from a button. Each click first runs the external listener. Then, if
 * auth info is set and the context is an Activity, it creates a fresh SsoHandler and authorizes
 * with the stored auth listener. The hosting activity must forward onActivityResult here so that
 * handler can finish.
 */
package cn.ixlara.com.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.ixlara.corelibrary.skin.widget.ImageButton;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * The Weibo sign-in button: a click tells the external listener, then asks Weibo to sign in; the
 * answer goes to the auth listener. The activity hands its results here through onActivityResult.
 */
public class LoginButton extends ImageButton implements View.OnClickListener {
    private AuthInfo authInfo;
    private WeiboAuthListener authListener;
    private OnClickListener externalOnClickListener;
    private SsoHandler ssoHandler;

    public LoginButton(Context context) {
        super(context);
        // The button is its own click listener, so a later setOnClickListener call would replace
        // it; outside code goes through setExternalOnClickListener.
        setOnClickListener(this);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setWeiboAuthInfo(AuthInfo authInfo, WeiboAuthListener authListener) {
        this.authInfo = authInfo;
        this.authListener = authListener;
    }

    public void setExternalOnClickListener(OnClickListener listener) {
        this.externalOnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (externalOnClickListener != null) {
            externalOnClickListener.onClick(v);
        }
        // A context that only wraps an Activity fails this check, so no sign-in starts, although
        // the external listener has already run.
        if (authInfo != null && getContext() instanceof Activity) {
            ssoHandler = new SsoHandler((Activity) getContext(), authInfo);
            ssoHandler.authorize(authListener);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before any click there is no handler, and results are ignored.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
