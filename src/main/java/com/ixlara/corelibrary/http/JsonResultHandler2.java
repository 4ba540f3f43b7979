/*
 * Handler that parses a response body as a JSONObject on its looper and sorts it for a
 * JsonResultListener. What 0 with a body is parsed and routed to onSuccess, onErrorMsg or
 * onJsonError. A missing message or body, or any other what, becomes onNetError with a fixed
 * message. Nothing is parsed or logged when the listener is null.
 */
package com.ixlara.corelibrary.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonResultHandler2 extends Handler {//只要返回状态码是200，code=0或者code=200,即返回jsonObject对象

    final HttpFactory api;
    final int requestId;
    final JsonResultListener listener;

    JsonResultHandler2(HttpFactory api, Looper looper, JsonResultListener listener, int requestId) {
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
                    final String content = msg.obj.toString();
                    if (listener != null) {
                        try {
                            JSONObject json = new JSONObject(content);
                            Logger.i("onResponse" + json.toString());
                            // An absent field defaults to 0, which counts as success. For example,
                            // {"code":200} gives code 200 and status_code 0; both are accepted, so
                            // onSuccess is called. {"code":200,"status_code":401} fails flag2 and
                            // goes to onErrorMsg.
                            int code = json.optInt("code", 0);
                            int status_code = json.optInt("status_code", 0);
                            boolean flag = code == 200 || code == 0;
                            boolean flag2 = status_code == 200 || status_code == 0;
                            if (flag && flag2) {
                                listener.onSuccess(requestId, json);
                            } else {
                                listener.onErrorMsg(requestId, ErrorVo.paserErrorVo(json));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not a JSON object is handed back raw.
                            listener.onJsonError(requestId, content);
                        }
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
