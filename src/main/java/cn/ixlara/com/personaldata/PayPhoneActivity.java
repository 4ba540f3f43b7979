/*
 * Both server calls use one callback type: getCode and payBtn validate their input and post with
 * request code 0, and PhonePayCallback's pay flag, not the request code, decides whether an answer
 * starts the resend countdown or goes to showResult. The code button stays disabled from the
 * request until a failure or the end of the 60-second CountDownTimer. That timer is kept in
 * codeTimer so onDestroy can cancel it. The product id and fee are read from the intent once in
 * initView and go into both requests.
 */
package cn.ixlara.com.personaldata;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.cmpay.presenter.presenterimpl.PayParams;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.widget.MaterialEditText;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.utils.ValidateUtil;
import com.ixlara.corelibrary.vo.ErrorVo;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import org.json.JSONObject;

/**
 * Buys an AiDou product on the phone bill (opened from AiDouActivity with extras "product_id",
 * "fee" and "product_desc"): getCode asks for the SMS code (PayAidouVerAgain), payBtn pays with it
 * (PayAidouVer). The outcome is shown on PayResultActivity.
 */
public class PayPhoneActivity extends IMreadActivity {
    /**
     * Given to HttpFactory as the first argument of every post made here.
     */
    private static final String TAG = "PayPhoneActivity";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.pay_phone_product)
    TextView payPhoneProduct;
    @Bind(R.id.pay_phone_num)
    MaterialEditText payPhoneNum;
    @Bind(R.id.pay_phone_code)
    MaterialEditText payPhoneCode;
    @Bind(R.id.pay_phone_get_code)
    TextView payPhoneGetCode;
    @Bind(R.id.pay_phone_btn)
    Button payPhoneBtn;

    /**
     * Read once in initView, with 0 when the extra is absent, and sent as strings with both
     * requests.
     */
    int productId;
    int fee;
    /**
     * Set only when a code request succeeds; it stays null until then, hence the check in
     * onDestroy.
     */
    CountDownTimer codeTimer;

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.pay_phone_title);
        productId = getIntent().getIntExtra("product_id", 0);
        fee = getIntent().getIntExtra("fee", 0);
        // fee / 100 is integer division done before the currency text is appended, so 500 shows as
        // 5 and 550 also shows as 5.
        payPhoneProduct.setText(getString(R.string.pay_phone_product, getIntent().getStringExtra("product_desc"),
                fee / 100 + getString(R.string.aidou_adapter_rmb)));
        ReaderHelper.setEditThemeColor(this, payPhoneNum);
        ReaderHelper.setEditThemeColor(this, payPhoneCode);
    }

    /** Sends the SMS code to the phone typed; the button counts down a minute before the next. */
    void getCode() {
        String phone = payPhoneNum.getText().toString().trim();
        if (!ValidateUtil.isMobileNO(phone)) {
            ToastUtil.showToast(R.string.pay_phone_wrong);
            return;
        }
        // Disabled before the request so a second tap cannot send another; failed() or the
        // countdown's onFinish enables it again.
        payPhoneGetCode.setEnabled(false);
        // No loading dialog is shown for this call, unlike payBtn; the disabled button is the only
        // sign that it is pending.
        HttpFactory.getInstance().post(TAG, ApiUrls.PayAidouVerAgain(), 0,
                PayParams.of("phone", phone, "product_id", String.valueOf(productId), "fee", String.valueOf(fee)),
                ApiUrls.getMapHeaders(null), new PhonePayCallback(this, false));
    }

    /** Pays with the code received; the outcome opens PayResultActivity. */
    void payBtn() {
        String phone = payPhoneNum.getText().toString().trim();
        String code = payPhoneCode.getText().toString().trim();
        // The phone is checked before the code, so when both are wrong only the phone toast
        // appears.
        if (!ValidateUtil.isMobileNO(phone)) {
            ToastUtil.showToast(R.string.pay_phone_wrong);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(R.string.cm_code_empty);
            return;
        }
        // Hidden again in onSuccess and in failed(), which between them cover every answer the
        // callback can get.
        showTransLoadingDialog();
        HttpFactory.getInstance().post(TAG, ApiUrls.PayAidouVer(), 0,
                PayParams.of("phone", phone, "code", code, "product_id", String.valueOf(productId), "fee", String.valueOf(fee)),
                ApiUrls.getMapHeaders(null), new PhonePayCallback(this, true));
    }

    /** Opens the result screen: paid, or refused with the server's reason. */
    void showResult(boolean paid, String message) {
        // PayResultActivity.initView reads these same two keys, so renaming one here needs the
        // same change there.
        Bundle bundle = new Bundle();
        bundle.putBoolean("pay_result", paid);
        bundle.putString("pay_message", message);
        ContentNavigator.readyGo(this, PayResultActivity.class, bundle);
    }

    /** The answer to getCode (pay false) or payBtn (pay true). */
    static final class PhonePayCallback implements JsonResultListener {
        /**
         * Holds the activity so the answer can update its views and open the next screen.
         */
        final PayPhoneActivity activity;
        final boolean pay;

        PhonePayCallback(PayPhoneActivity activity, boolean pay) {
            this.activity = activity;
            this.pay = pay;
        }

        @Override
        public void onSuccess(int reqCode, JSONObject json) {
            activity.hideTransLoadingDialog();
            if (pay) {
                activity.showResult(true, null);
                return;
            }
            ToastUtil.showToast(R.string.cm_code_sent);
            // Runs 60000 ms with a tick every 1000 ms. The label shows the whole seconds left, so
            // 42500 ms remaining shows 42s. onFinish restores the label and enables the button.
            activity.codeTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    activity.payPhoneGetCode.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    activity.payPhoneGetCode.setText(R.string.pay_get_code);
                    activity.payPhoneGetCode.setEnabled(true);
                }
            }.start();
        }

        @Override
        public void onErrorMsg(int reqCode, ErrorVo error) {
            // A null ErrorVo gives a null message. failed() treats that like an empty one: the pay
            // path opens the result screen with no reason line, and the code path shows the
            // generic cm_code_fail toast.
            failed(error == null ? null : error.getError_msg());
        }

        @Override
        public void onNetError(int reqCode, String msg) {
            failed(msg);
        }

        @Override
        public void onJsonError(int reqCode, Object error) {
            // A JSON error carries no text to show, so the default message or a blank reason is
            // used.
            failed(null);
        }

        /**
         * Shared end of the three error callbacks.
         */
        private void failed(String msg) {
            activity.hideTransLoadingDialog();
            if (pay) {
                activity.showResult(false, msg);
                return;
            }
            // Only the code path enables the button here; the pay path has already gone to
            // showResult.
            activity.payPhoneGetCode.setEnabled(true);
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.showToast(R.string.cm_code_fail);
            } else {
                ToastUtil.showToast(msg);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, so onTick and onFinish no longer set text on this
        // activity's views after it is destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finshActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pay_phone;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    /**
     * This screen has no swipe layout, loading target or loading callback; it shows progress only
     * through the transparent loading dialog in payBtn.
     */
    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    @Override
    protected String setVolleyTag() {
        return null;
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {
    }

    @Override
    protected void onThemeChange(boolean isNight) {
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }
}
