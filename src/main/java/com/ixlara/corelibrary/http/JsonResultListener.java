/*
 * Callbacks for a JSON request, each carrying the requestId given to the handler that calls it.
 */
package com.ixlara.corelibrary.http;

import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

/**
 *  JsonResult回调方法
 */
public interface JsonResultListener {
    void onSuccess(int requestId, JSONObject obj);

    void onErrorMsg(int requestId, ErrorVo error);

    void onNetError(int requestId, String message);

    void onJsonError(int requestId, Object content);
}
