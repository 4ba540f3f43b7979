/* Stand-in for the Tencent QQ SDK's IUiListener callback (not served by any registry):
   only the three callbacks the app implements. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
