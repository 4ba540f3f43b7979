package com.ixlara.corelibrary.vo;

import org.json.JSONObject;

/**
 * An error that the server reported: its code and message. It is read from a response's "error"
 * object or, when the response only carries a failing code, from the response itself.
 */
public class ErrorVo extends BaseEntity {
    private int error_code;
    private String error_msg;

    public static ErrorVo paserErrorVo(JSONObject json) {
        ErrorVo vo = new ErrorVo();
        if (json == null) {
            return vo;
        }
        vo.error_code = json.optInt("error_code", json.optInt("status_code", json.optInt("code", 0)));
        vo.error_msg = json.optString("error_msg", json.optString("message", json.optString("msg", "")));
        return vo;
    }

    public String getError_msg() {
        return error_msg;
    }

    @Override
    public String toString() {
        return "ErrorVo{error_code=" + error_code + ", error_msg='" + error_msg + "'}";
    }
}
