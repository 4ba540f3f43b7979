/* Stand-in for the Weibo SDK's WeiboShareSDK (not served by any registry).
   The API it returns reports a Weibo app new enough for text-plus-image shares. sendRequest
   accepts the request and, as the Weibo app does when it returns, brings the sending
   activity back with a result intent (SINGLE_TOP, so it arrives in onNewIntent);
   handleWeiboResponse turns that intent into a BaseResponse with errCode 0. Intents
   without the result extras (e.g. the launching intent) are ignored. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class WeiboShareSDK {
    /** The action of Weibo's answer, as the SDK names it. */
    private static final String ACTION_RESPONSE = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    private static final String EXTRA_ERR_CODE = "weibo_standin_err_code";
    private static final String EXTRA_ERR_MSG = "weibo_standin_err_msg";
    private static final String EXTRA_TRANSACTION = "weibo_standin_transaction";
    /** The API level WeiboShareActivity requires for text-plus-image shares. */
    private static final int SUPPORTED_API = 10351;

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new LocalApi();
    }

    private static final class LocalApi implements IWeiboShareAPI {
        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return true;
        }

        @Override
        public int getWeiboAppSupportAPI() {
            return SUPPORTED_API;
        }

        @Override
        public boolean sendRequest(final Activity activity, SendMultiMessageToWeiboRequest request) {
            if (activity == null || request == null) {
                return false;
            }
            final Intent result = new Intent(ACTION_RESPONSE).setClass(activity, activity.getClass());
            result.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            result.putExtra(EXTRA_ERR_CODE, 0);
            result.putExtra(EXTRA_ERR_MSG, "");
            result.putExtra(EXTRA_TRANSACTION, request.transaction);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        activity.startActivity(result);
                    }
                }
            });
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
            response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
            response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResponse(response);
            return true;
        }
    }
}
