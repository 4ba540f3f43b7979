/*
 * Handles the Weibo OAuth result for IMreadLoginActivity. On completion it parses a token from the
 * Bundle. Only a non-null, session-valid token leads to a new AuthHelper being stored on the
 * activity and asked to show the user for the token's uid, with results going to the activity's
 * weiboRequestListener. Cancel and exceptions only show toasts.
 */
package cn.ixlara.com.personaldata;

import android.os.Bundle;
import android.widget.Toast;

import cn.ixlara.com.R;
import cn.ixlara.com.util.weibo.AuthHelper;

import com.ixlara.corelibrary.log.Logger;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class SinaAuthListener implements WeiboAuthListener {
    final IMreadLoginActivity activity;

    private SinaAuthListener(IMreadLoginActivity activity) {this.activity = activity;}

    SinaAuthListener(IMreadLoginActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void onCancel() {
        Toast.makeText(activity,
                activity.getResources().getString(R.string.imlogin_cancel),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onComplete(Bundle values) {
        // 从 Bundle 中解析 Token
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        // An invalid or missing token falls through silently, with no toast and no loading change.
        if (accessToken != null && accessToken.isSessionValid()) {
            Logger.i("dev-token received");
            activity.authHelper = new AuthHelper(activity, "YOUR_SINA_APP_KEY", accessToken);
            // The uid must be numeric; Long.parseLong throws NumberFormatException otherwise.
            activity.authHelper.show(Long.parseLong(accessToken.getUid()), activity.weiboRequestListener);
        }
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        Toast.makeText(activity, " 异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
