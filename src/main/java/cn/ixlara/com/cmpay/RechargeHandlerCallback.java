package cn.ixlara.com.cmpay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ixlara.com.R;
import cn.ixlara.com.util.ContentNavigator;

import com.ixlara.corelibrary.utils.ToastUtil;

import org.json.JSONObject;

/**
 * The recharge answer on the main thread: an accepted recharge opens its pay page (request 1012,
 * whose RESULT_OK closes the recharge screen); a refused one shows the recharge-failed message.
 */
final class RechargeHandlerCallback implements Handler.Callback {
    final CMPayReChargeActivity activity;

    RechargeHandlerCallback(CMPayReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.hideTransLoadingDialog();
        JSONObject answer = (JSONObject) msg.obj;
        String url = answer == null ? null : answer.optString("url");
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(R.string.cm_recharge_fail);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("intent_url", url);
            bundle.putString("intent_title", activity.getString(R.string.cm_recharge));
            ContentNavigator.readyGoForResult(activity, CMWebViewActivity.class, 1012, bundle);
        }
        return true;
    }
}
