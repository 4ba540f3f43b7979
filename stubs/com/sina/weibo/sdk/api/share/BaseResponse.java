/* Stand-in for the Weibo SDK's BaseResponse (not served by any registry): the share result
   handed to IWeiboHandler.Response; errCode 0 is success. Fields come from c_2. */
package com.sina.weibo.sdk.api.share;

public class BaseResponse extends c_2 {
    public BaseResponse() {
    }
}
