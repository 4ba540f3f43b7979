/*
 * Handles the QQ login UI callbacks for IMreadLoginActivity. Every outcome first hides the
 * translucent loading dialog. A null or empty JSON response shows the "empty" toast, an error
 * shows the SDK's error detail, and a cancel shows the cancel toast. Only a non-empty JSONObject
 * reaches handleLoginJson, which subclasses override.
 */
package cn.ixlara.com.personaldata;

import cn.ixlara.com.R;

import com.ixlara.corelibrary.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class BaseQqLoginListener implements IUiListener {
    final IMreadLoginActivity activity;

    @Override
    public void onComplete(Object response) {
        activity.hideTransLoadingDialog();
        if (response == null) {
            ToastUtil.showToast(activity.getResources().getString(R.string.imlogin_catch_empty));
            return;
        }
        // A non-null response of any type other than JSONObject fails this cast with a
        // ClassCastException.
        JSONObject jsonObject = (JSONObject) response;
        if (jsonObject != null && jsonObject.length() == 0) {
            ToastUtil.showToast(activity.getResources().getString(R.string.imlogin_catch_empty));
            return;
        }
        handleLoginJson((JSONObject) response);
    }

    /**
     * Does nothing here; QqLoginListener overrides it to pass the JSON on to the presenter.
     */
    protected void handleLoginJson(JSONObject response) {
    }

    @Override
    public void onError(UiError e) {
        activity.hideTransLoadingDialog();
        ToastUtil.showToast(e.errorDetail);
    }

    @Override
    public void onCancel() {
        activity.hideTransLoadingDialog();
        ToastUtil.showToast(activity.getResources().getString(R.string.imlogin_cancel));
    }

    private BaseQqLoginListener(IMreadLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is never read; it only gives package code a way into the private
     * constructor.
     */
    BaseQqLoginListener(IMreadLoginActivity activity, byte ignored) {
        this(activity);
    }
}
