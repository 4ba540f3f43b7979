/*
 * Handles the payment result string for AiDouActivity. On the exact success code it asks the
 * activity's presenter to reload using the order number held on the activity.
 */
package cn.ixlara.com.personaldata;

import cn.ixlara.com.wxapi.PayResultCallback;

import com.ixlara.corelibrary.log.Logger;

final class AiDouPayCallback implements PayResultCallback {
    final AiDouActivity activity;

    AiDouPayCallback(AiDouActivity activity) {this.activity = activity;}

    @Override
    public final void backData(String s) {
        // The order number is logged before the result is checked, so it also appears in the log
        // for failed or cancelled payments.
        Logger.i("dev:tempOrderNo:" + activity.outTradeNo);
        // Any other result string is ignored, and s must be non-null for equals to run.
        if (s.equals("WECHATPAY_SUCCESS")) {
            activity.presenter.loadData(activity.outTradeNo);
        }
    }
}
