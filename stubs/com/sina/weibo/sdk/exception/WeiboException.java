/* Stand-in for the Weibo SDK's WeiboException (not served by any registry):
   an unchecked exception whose message the app shows. */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
