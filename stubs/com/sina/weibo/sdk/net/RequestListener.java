/* Stand-in for the Weibo SDK's RequestListener (not served by any registry):
   the named form of the obfuscated callback "i"; it adds nothing. */
package com.sina.weibo.sdk.net;

public interface RequestListener extends i {
}
