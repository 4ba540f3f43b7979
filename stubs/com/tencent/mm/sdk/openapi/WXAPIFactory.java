/* Stand-in for the WeChat SDK's WXAPIFactory (not served by any registry).
   The IWXAPI it returns reports WeChat as present. WeChat takes requests only from an app id that
   was registered with it (registerApp, e.g. by the app's AppRegister when WeChat announces itself);
   sendReq from any other returns false. As WeChat does, it answers by starting the app's own
   <package>.wxapi.WXEntryActivity with the answer in the intent, which the activity hands to
   handleIntent:
   - a share (SendMessageToWX.Req) is answered as done;
   - a sign-in (SendAuth.Req) is answered with a code made from the app id and the time;
   - a payment (PayReq) is answered as not paid (ERR_COMM): this billing stand-in never pays. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class WXAPIFactory {
    private static final String EXTRA_KIND = "_wxapi_standin_kind";
    private static final String EXTRA_ERR_CODE = "_wxapi_standin_err_code";
    private static final String EXTRA_TRANSACTION = "_wxapi_standin_transaction";
    private static final String EXTRA_CODE = "_wxapi_standin_code";
    private static final String EXTRA_STATE = "_wxapi_standin_state";
    private static final int KIND_SHARE = 1;
    private static final int KIND_AUTH = 2;
    private static final int KIND_PAY = 3;
    /** The app ids WeChat knows, as it keeps them across the app's api objects. */
    private static final Set<String> REGISTERED = Collections.synchronizedSet(new HashSet<String>());

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalApi(context, appId);
    }

    private static final class LocalApi implements IWXAPI {
        private final Context context;
        private String appId;

        LocalApi(Context context, String appId) {
            this.context = context == null ? null : context.getApplicationContext();
            this.appId = appId == null ? "" : appId;
        }

        @Override
        public boolean registerApp(String id) {
            if (id != null) {
                appId = id;
            }
            if (appId.isEmpty()) {
                return false;
            }
            REGISTERED.add(appId);
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || context == null || !REGISTERED.contains(appId)) {
                return false;
            }
            String pkg = context.getPackageName();
            final Intent answer = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_TRANSACTION, req.transaction);
            if (req instanceof SendAuth.Req) {
                long now = System.currentTimeMillis();
                answer.putExtra(EXTRA_KIND, KIND_AUTH).putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK)
                        .putExtra(EXTRA_CODE, String.format("%08x%08x", (appId + ":" + now).hashCode(), Long.valueOf(now).hashCode()))
                        .putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            } else if (req instanceof PayReq) {
                answer.putExtra(EXTRA_KIND, KIND_PAY).putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            } else {
                answer.putExtra(EXTRA_KIND, KIND_SHARE).putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(answer);
                }
            });
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_KIND)) {
                return false;
            }
            BaseResp resp;
            switch (intent.getIntExtra(EXTRA_KIND, KIND_SHARE)) {
                case KIND_AUTH:
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(EXTRA_CODE);
                    auth.state = intent.getStringExtra(EXTRA_STATE);
                    resp = auth;
                    break;
                case KIND_PAY:
                    resp = new PayResp();
                    break;
                default:
                    resp = new SendMessageToWX.Resp();
                    break;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
