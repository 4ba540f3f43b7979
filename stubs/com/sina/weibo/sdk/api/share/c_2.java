/* Stand-in for the Weibo SDK's obfuscated response type "c_2" (not served by any registry).
   ShareHelper's g.onResponse takes it; it is the supertype of BaseResponse and holds the
   result fields. */
package com.sina.weibo.sdk.api.share;

public class c_2 {
    public int errCode;
    public String errMsg;
    public String transaction;
}
