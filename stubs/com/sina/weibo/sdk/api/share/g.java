/* Stand-in for the Weibo SDK's obfuscated response-handler type "g" (not served by any
   registry). ShareHelper implements it with onResponse(c_2). It is kept apart from
   IWeiboHandler.Response: making Response extend it would force WeiboShareActivity to
   implement onResponse(c_2) as well. */
package com.sina.weibo.sdk.api.share;

public interface g {
    void onResponse(c_2 response);
}
