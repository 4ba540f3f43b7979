package cn.ixlara.com.cmpay.presenter.presenterimpl;

import android.content.Context;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.cm.CMIntentInfoEntity;
import cn.ixlara.com.bean.cm.CMPayEntity;
import cn.ixlara.com.cmpay.presenter.PayPresenter;
import cn.ixlara.com.cmpay.view.PayView;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

/**
 * Pays from the AiDou balance: GET CHECK_ORDER reads the price and the balance for the book and
 * chapter, POST ADD_ORDER orders. An order the balance does not cover is refused with the server's
 * "余额不足" (balance too low), which the screen shows as its own not-enough-balance message.
 */
public class PayPresenterImpl implements PayPresenter {
    private static final String TAG = "PayPresenterImpl";
    /** The part of the server's refusal that means the balance does not cover the order. */
    static final String BALANCE_TOO_LOW = "余额不足";

    final PayView view;
    final CMIntentInfoEntity intentInfo;
    /** How the order is paid, sent as pay_type: 0 from the AiDou balance. */
    final int payType;

    /** context, the pay screen, is what the requests are made for; they need nothing of it. */
    public PayPresenterImpl(Context context, PayView view, CMIntentInfoEntity intentInfo, int payType) {
        this.view = view;
        this.intentInfo = intentInfo;
        this.payType = payType;
    }

    @Override
    public void getPayVo() {
        HttpFactory.getInstance().get(TAG, ApiUrls.CHECK_ORDER(), 0,
                PayParams.of("book_id", intentInfo.getBookid(), "chapter_id", intentInfo.getChapterid(),
                        "source_id", intentInfo.getSourceid()),
                ApiUrls.getMapHeaders(null), new PayInfoCallback(this));
    }

    @Override
    public void payChapter(CMPayEntity payEntity, String count, int firmNum) {
        view.showTransLoadingDialog();
        HttpFactory.getInstance().post(TAG, ApiUrls.ADD_ORDER(), 0,
                PayParams.of("book_id", intentInfo.getBookid(), "chapter_id", intentInfo.getChapterid(),
                        "source_id", intentInfo.getSourceid(), "count", count,
                        "firmnum", String.valueOf(firmNum), "pay_type", String.valueOf(payType)),
                ApiUrls.getMapHeaders(null), new OrderCallback(this));
    }

    /** The app's own message for a refused order: not enough balance, or payment failed. */
    static int refusal(ErrorVo error) {
        String msg = error == null ? null : error.getError_msg();
        return msg != null && msg.contains(BALANCE_TOO_LOW) ? R.string.pay_balance_not_enough : R.string.pay_fail;
    }

    static final class PayInfoCallback implements JsonResultListener {
        final PayPresenterImpl owner;

        PayInfoCallback(PayPresenterImpl owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(int reqCode, JSONObject json) {
            owner.view.initPayView(JsonUtils.getInstance().paserObjcet(json, CMPayEntity.class));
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

        private void failed() {
            ToastUtil.showToast(R.string.init_payvo_error);
            owner.view.initPayView(null);
        }
    }

    static final class OrderCallback implements JsonResultListener {
        final PayPresenterImpl owner;

        OrderCallback(PayPresenterImpl owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(int reqCode, JSONObject json) {
            owner.view.hideTransLoadingDialog();
            owner.view.OkFinish();
        }

        @Override
        public void onErrorMsg(int reqCode, ErrorVo error) {
            owner.view.hideTransLoadingDialog();
            ToastUtil.showToast(refusal(error));
        }

        @Override
        public void onNetError(int reqCode, String msg) {
            owner.view.hideTransLoadingDialog();
            ToastUtil.showToast(msg);
        }

        @Override
        public void onJsonError(int reqCode, Object error) {
            owner.view.hideTransLoadingDialog();
            ToastUtil.showToast(R.string.pay_fail);
        }
    }
}
