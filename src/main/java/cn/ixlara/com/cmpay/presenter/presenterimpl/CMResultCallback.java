package cn.ixlara.com.cmpay.presenter.presenterimpl;

import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseView;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

/**
 * Answer of a China Mobile account request (sign-in, register, bind): hides the view's loading
 * dialog, then hands a success to done; a refusal shows the server's message, or failMsg when it
 * gave none.
 */
abstract class CMResultCallback implements JsonResultListener {
    final BaseView view;
    final int failMsg;

    CMResultCallback(BaseView view, int failMsg) {
        this.view = view;
        this.failMsg = failMsg;
    }

    abstract void done(JSONObject json);

    @Override
    public void onSuccess(int reqCode, JSONObject json) {
        view.hideTransLoadingDialog();
        done(json);
    }

    @Override
    public void onErrorMsg(int reqCode, ErrorVo error) {
        view.hideTransLoadingDialog();
        String msg = error == null ? null : error.getError_msg();
        if (msg == null || msg.isEmpty()) {
            ToastUtil.showToast(failMsg);
        } else {
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void onNetError(int reqCode, String msg) {
        view.hideTransLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onJsonError(int reqCode, Object error) {
        view.hideTransLoadingDialog();
        ToastUtil.showToast(failMsg);
    }
}
