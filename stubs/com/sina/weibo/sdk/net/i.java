/* Stand-in for the Weibo SDK's obfuscated request-callback type "i" (not served by any
   registry). IMreadLoginActivity declares its weiboRequestListener field as "i" and assigns
   a RequestListener to it, so "i" is the callback interface RequestListener extends. */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface i {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
