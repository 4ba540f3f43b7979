/*
 * Runs on the given looper and turns a message from the request callback into listener calls. A
 * what 0 message with a payload hands the payload's string form to HttpFactory.parseResponse; any
 * other code, or a missing message or payload, reports a network error.
 */
package com.ixlara.corelibrary.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class JsonResultHandler extends Handler {
    final HttpFactory factory;
    final JsonResultListener callback;
    final int requestCode;

     JsonResultHandler(HttpFactory factory,
                              Looper looper,
                              int requestCode,
                              JsonResultListener callback) {
        super(looper);
        this.factory = factory;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A null obj counts as a failure even when what is 0.
        if(msg!=null&&msg.obj!=null){
            switch (msg.what) {
                 case 0:
                    String response = msg.obj.toString();
                     HttpFactory.parseResponse(requestCode, response, callback);
                     break;
                 default:
                 if (callback != null)
                     callback.onNetError(requestCode, "网络遇到问题,请重试");
                 break;
            }
        }else{
            if (callback != null)
                callback.onNetError(requestCode, "网络遇到问题,请重试");
        }
    }
}
