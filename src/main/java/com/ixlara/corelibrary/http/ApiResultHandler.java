/*
 * Handler that delivers a JSON request's result to a JsonResultListener on the looper it was built
 * with. A missing message or body, and any what other than 0, becomes onNetError with a fixed
 * message. What 0 passes the body text to HttpFactory.parseResponse.
 */
package com.ixlara.corelibrary.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * @category 保证回调界面
 */
final class ApiResultHandler extends Handler {
    final HttpFactory api;
    final JsonResultListener listener;
    final int requestId;
    ApiResultHandler(HttpFactory api, Looper looper, int requestId, JsonResultListener listener) {
        super(looper);
        this.api = api;
        this.requestId = requestId;
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg == null || msg.obj == null) {
            if (listener != null) {
                listener.onNetError(requestId, "网络遇到问题,请重试");
            }
        } else {
            switch (msg.what) {
                case 0:
                    // The listener is passed on without the null check that the error branches
                    // use.
                    HttpFactory.parseResponse(requestId, msg.obj.toString(), listener);
                    break;
                default:
                    if (listener != null) {
                        listener.onNetError(requestId, "网络遇到问题,请重试");
                    }
                    break;
            }
        }
    }
}
