/* Stand-in for the WeChat SDK's BaseReq (not served by any registry):
   the request base type IWXAPI.sendReq takes, with the fields the app sets. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;
}
