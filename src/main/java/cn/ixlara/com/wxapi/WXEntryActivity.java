package cn.ixlara.com.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.ixlara.com.R;

import com.ixlara.corelibrary.utils.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Where WeChat answers the app (WeChat starts &lt;package&gt;.wxapi.WXEntryActivity): it hands the
 * answer on and closes at once.
 * <ul>
 * <li>a share or sign-in goes to the BackExecutor set with {@link #setbackExcutor} before the
 * request was sent, when WeChat did it (a sign-in's BaseResult carries the code); a refused or
 * cancelled one shows a message instead;</li>
 * <li>a WeChat Pay answer goes to the PayResultCallback set with {@link #setPayResultCallback}:
 * "WECHATPAY_SUCCESS" when paid, else "WECHATPAY_FAIL" after the payment-failed message.</li>
 * </ul>
 * Each callback is used for one answer.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static BackExecutor backExecutor;
    private static PayResultCallback payResultCallback;

    private IWXAPI wxApi;

    public static void setbackExcutor(BackExecutor executor) {
        backExecutor = executor;
    }

    public static void setPayResultCallback(PayResultCallback callback) {
        payResultCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        boolean done = resp.errCode == BaseResp.ErrCode.ERR_OK;
        if (resp instanceof PayResp) {
            PayResultCallback callback = payResultCallback;
            payResultCallback = null;
            if (!done) {
                ToastUtil.showToast(R.string.pay_fail);
            }
            if (callback != null) {
                callback.backData(done ? "WECHATPAY_SUCCESS" : "WECHATPAY_FAIL");
            }
            return;
        }
        BackExecutor executor = backExecutor;
        backExecutor = null;
        if (!done) {
            ToastUtil.showToast(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? R.string.wechat_cancel : R.string.wechat_fail);
        } else if (executor != null) {
            executor.backData(new BaseResult(resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null));
        }
    }
}
