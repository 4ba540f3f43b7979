package cn.ixlara.com.wxapi;

/**
 * Told by WXEntryActivity how a WeChat Pay order ended: "WECHATPAY_SUCCESS" when paid,
 * "WECHATPAY_FAIL" otherwise.
 */
public interface PayResultCallback {
    void backData(String result);
}
