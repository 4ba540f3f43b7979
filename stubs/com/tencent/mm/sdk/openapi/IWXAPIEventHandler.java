/* Stand-in for the WeChat SDK's IWXAPIEventHandler (not served by any registry): what the app's
   wxapi.WXEntryActivity implements to receive WeChat's answers. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
