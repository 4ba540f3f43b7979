/* Stand-in for the WeChat SDK's WXAPIFactory (not served by any registry).
   The IWXAPI it returns reports WeChat as present and accepts every request (sendReq
   returns true). The reply WeChat would send goes to the app's own
   cn.ixlara.com.wxapi.WXEntryActivity, which this project does not have, so no reply is sent. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalApi(appId);
    }

    private static final class LocalApi implements IWXAPI {
        private String appId;

        LocalApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String id) {
            if (id != null) {
                appId = id;
            }
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return req != null;
        }
    }
}
