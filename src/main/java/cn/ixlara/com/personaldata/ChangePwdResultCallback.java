/*
 * Receives the change-password request result for ChangePwdActivity. On success it toasts the
 * server's "success" text and closes the activity. A server error toasts its message and leaves
 * the screen open.
 */
package cn.ixlara.com.personaldata;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class ChangePwdResultCallback implements JsonResultListener {
    final ChangePwdActivity activity;

    ChangePwdResultCallback(ChangePwdActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSuccess(int type, JSONObject m) {
        // optString yields an empty string when the key is missing, so the toast is then blank.
        ToastUtil.showToast(m.optString("success"));
        activity.finish();
    }

    /**
     * JSON and network failures are silently ignored, leaving the activity open with no message.
     */
    @Override
    public final void onJsonError(int type, Object m) {
    }

    @Override
    public final void onErrorMsg(int type, ErrorVo errorVo) {
        ToastUtil.showToast(errorVo.getError_msg());
    }

    @Override
    public final void onNetError(int id, String msg) {
    }
}
