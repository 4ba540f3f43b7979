/* Stand-in for the Weibo SDK's BaseResponse (not served by any registry): the share result
   handed to IWeiboHandler.Response; errCode 0 is success. */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;

    public BaseResponse() {
    }
}
