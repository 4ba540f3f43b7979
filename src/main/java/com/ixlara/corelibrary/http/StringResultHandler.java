/*
 * Handler that passes a response body to a StringResultListener as text on its looper. What 0 with
 * a body calls onSuccess with that text. A missing message or body, or any other what, calls
 * onNetError with a fixed message. A null listener receives nothing.
 */
package com.ixlara.corelibrary.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * @category 保证回调界面
 */
final class StringResultHandler extends Handler {
    final HttpFactory api;
    final StringResultListener listener;
    final int requestId;

    StringResultHandler(HttpFactory api, Looper looper, StringResultListener listener, int requestId) {
        super(looper);
        this.api = api;
        this.listener = listener;
        this.requestId = requestId;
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
                    if (listener != null) {
                        // The body text from the callback is passed on without any parsing.
                        listener.onSuccess(requestId, msg.obj.toString());
                    }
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
