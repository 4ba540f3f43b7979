/*
 * Delivers upload results on the given looper. A what 0 message with a payload is parsed as a JSON
 * object and classified by its code and status_code fields, while any other message reports a
 * network error. Unlike HttpFactory.parseResponse, it doesn't look at an error object and doesn't
 * accept a top-level JSON array.
 */
package com.ixlara.corelibrary.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadResultHandler extends Handler {
    final HttpFactory factory;
    final JsonResultListener callback;
    final int requestCode;

    UploadResultHandler(HttpFactory factory,
                         Looper looper,
                         JsonResultListener callback,
                         int requestCode) {
        super(looper);
        this.factory = factory;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A null obj counts as a failure even when what is 0.
        if(msg!=null&&msg.obj!=null){
            switch (msg.what) {
                case 0:
                    // With no listener the response is dropped without being parsed.
                    if (callback != null){
                        String response = msg.obj.toString();
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            // Missing fields default to 0, which counts as success: {"code":0} and
                            // {"code":200,"status_code":200} succeed, while {"code":500} goes to
                            // onErrorMsg.
                            int code = responseObject.optInt("code", 0);
                            int status_code = responseObject.optInt("status_code", 0);
                            boolean isTrueCode = (code == 200 || code == 0);
                            boolean isTrueStatus = (status_code == 200 || status_code == 0);
                            if (isTrueCode && isTrueStatus) {
                                callback.onSuccess(requestCode, responseObject);
                            } else {
                                ErrorVo errorVo = ErrorVo.paserErrorVo(responseObject);
                                callback.onErrorMsg(requestCode, errorVo);
                            }
                        } catch (JSONException e) {
                            // Text that isn't a JSON object, such as an array or an HTML page,
                            // reaches onJsonError as the raw string.
                            e.printStackTrace();
                            callback.onJsonError(requestCode, response);
                        }
                    }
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
