/* Stand-in for the Weibo SDK's TextObject (not served by any registry): share text. */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;

    public TextObject() {
    }
}
