/* Stand-in for the Weibo SDK's WeiboMultiMessage (not served by any registry):
   a text-plus-image share message. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;

    public WeiboMultiMessage() {
    }
}
