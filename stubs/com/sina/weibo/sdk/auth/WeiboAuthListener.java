/* Stand-in for the Weibo SDK's WeiboAuthListener (not served by any registry):
   the sign-in callbacks the app implements. */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();

    void onWeiboException(WeiboException e);
}
