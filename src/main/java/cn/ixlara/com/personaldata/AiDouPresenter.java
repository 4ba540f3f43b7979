/*
 * Drives the AiDou recharge screen through three requests that share one callback class, told
 * apart by its what code. loadData fetches the balance and products and gives the parsed
 * NewAidouModel to the activity. payWeChat and payAlipay show the loading dialog and post the
 * product id and fee; on success the server's order JSON goes to sendToWeChat or openPayPage.
 * Every reply, good or bad, hides the loading dialog first. A failure then shows either the
 * load-failed or the pay-failed toast.
 */
package cn.ixlara.com.personaldata;

import android.os.Bundle;
import android.text.TextUtils;

import cn.ixlara.com.R;
import cn.ixlara.com.base.WebViewActivity;
import cn.ixlara.com.cmpay.presenter.presenterimpl.PayParams;
import cn.ixlara.com.personaldata.model.NewAidouModel;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.wxapi.WXEntryActivity;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.vo.ErrorVo;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.json.JSONObject;

/**
 * The AiDou recharge: the balance list endpoint (PayPhoneListUrl) gives the balance and the
 * products, settling the order named first; a WeChat Pay order comes from PayWeChatUrl and goes to
 * WeChat, an Alipay order from PayZfbUrl opens its pay page. A refused order shows the
 * payment-failed message.
 */
final class AiDouPresenter {
    private static final String TAG = "AiDouPresenter";

    final AiDouActivity activity;

    AiDouPresenter(AiDouActivity activity) {
        this.activity = activity;
    }

    /** Reads the balance and products; orderNo (may be null) is an order to settle first. */
    void loadData(String orderNo) {
        // A null orderNo is sent as an empty string, so the URL is built the same way whether or
        // not an order is waiting.
        HttpFactory.getInstance().get(TAG, ApiUrls.PayPhoneListUrl(orderNo == null ? "" : orderNo), 0, null,
                ApiUrls.getMapHeaders(null), new AiDouCallback(this, AiDouCallback.LIST));
    }

    void payWeChat(int productId, int fee) {
        activity.showTransLoadingDialog();
        // The two pay calls differ only in endpoint, pay_type ("1" here, "2" for Alipay) and
        // callback code; product id and fee go as strings.
        HttpFactory.getInstance().post(TAG, ApiUrls.PayWeChatUrl(), 0,
                PayParams.of("product_id", String.valueOf(productId), "fee", String.valueOf(fee), "pay_type", "1"),
                ApiUrls.getMapHeaders(null), new AiDouCallback(this, AiDouCallback.WECHAT));
    }

    void payAlipay(int productId, int fee) {
        activity.showTransLoadingDialog();
        HttpFactory.getInstance().post(TAG, ApiUrls.PayZfbUrl(), 0,
                PayParams.of("product_id", String.valueOf(productId), "fee", String.valueOf(fee), "pay_type", "2"),
                ApiUrls.getMapHeaders(null), new AiDouCallback(this, AiDouCallback.ALIPAY));
    }

    /** Hands the server's WeChat Pay order to WeChat; WXEntryActivity tells AiDouPayCallback the end. */
    void sendToWeChat(JSONObject order) {
        // Stored on the activity before WeChat is called, so it is already there when the result
        // comes back. Missing keys become empty strings through optString.
        activity.outTradeNo = order.optString("out_trade_no");
        PayReq req = new PayReq();
        req.appId = order.optString("appid");
        req.partnerId = order.optString("partnerid");
        req.prepayId = order.optString("prepayid");
        req.nonceStr = order.optString("noncestr");
        req.timeStamp = order.optString("timestamp");
        req.packageValue = order.optString("package");
        req.sign = order.optString("sign");
        // The result callback is registered before sendReq, so it is in place before WeChat can
        // answer.
        WXEntryActivity.setPayResultCallback(new AiDouPayCallback(activity));
        activity.wxApi.sendReq(req);
    }

    /** Opens the server's Alipay page for the order. */
    void openPayPage(JSONObject order) {
        String url = order.optString("url");
        // A missing url key gives an empty string through optString, and that counts as a failed
        // payment; no page is opened.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(R.string.pay_fail);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("intent_url", url);
        bundle.putString("intent_title", activity.getString(R.string.aiDou));
        bundle.putBoolean("intent_back", true);
        ContentNavigator.readyGo(activity, WebViewActivity.class, bundle);
    }

    static final class AiDouCallback implements JsonResultListener {
        static final int LIST = 0;
        static final int WECHAT = 1;
        static final int ALIPAY = 2;

        final AiDouPresenter owner;
        final int what;

        AiDouCallback(AiDouPresenter owner, int what) {
            this.owner = owner;
            this.what = what;
        }

        @Override
        public void onSuccess(int reqCode, JSONObject json) {
            // The dialog is hidden for every request kind, including LIST, which did not show one
            // itself.
            owner.activity.hideTransLoadingDialog();
            // Anything that is not LIST or WECHAT goes to the pay page; in this class that is only
            // ALIPAY.
            switch (what) {
                case LIST:
                    owner.activity.showAidou(JsonUtils.getInstance().paserObjcet(json, NewAidouModel.class));
                    break;
                case WECHAT:
                    owner.sendToWeChat(json);
                    break;
                default:
                    owner.openPayPage(json);
                    break;
            }
        }

        @Override
        public void onErrorMsg(int reqCode, ErrorVo error) {
            failed();
        }

        @Override
        public void onNetError(int reqCode, String msg) {
            failed();
        }

        @Override
        public void onJsonError(int reqCode, Object error) {
            failed();
        }

        /**
         * All three failure paths end here. The toast depends only on what: a list failure reads
         * as a load failure and any pay failure as a pay failure. The server's own message is not
         * shown.
         */
        private void failed() {
            owner.activity.hideTransLoadingDialog();
            ToastUtil.showToast(what == LIST ? R.string.aidou_load_fail : R.string.pay_fail);
        }
    }
}
