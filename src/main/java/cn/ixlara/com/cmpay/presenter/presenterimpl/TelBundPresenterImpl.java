/*
 * Backs the phone-binding screen with three requests, each answered by an anonymous
 * CMResultCallback that uses the activity as its BaseView. getVeriFy and toBundPhone both check
 * the number with AppUtil.isMobileCMCC and stop with a toast, before any request, when it fails;
 * toBundPhone also requires a non-empty code. The code button is disabled as soon as a code is
 * asked for. It comes back on a server refusal, or when the CodeCountDown started after a sent
 * code runs out.
 */
package cn.ixlara.com.cmpay.presenter.presenterimpl;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.cm.CMBindEntity;
import cn.ixlara.com.cmpay.presenter.TelBundPresenter;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.widget.MaterialEditText;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

/**
 * Binds a China Mobile phone to the account for the book's source: MiguBindYzm sends the SMS code,
 * MiguBind binds with it, MiguInitBind reads the bound phone into the screen's hint. Bound, the
 * screen closes with RESULT_OK and the pay screen reads the bind again.
 */
public class TelBundPresenterImpl implements TelBundPresenter {
    private static final String TAG = "TelBundPresenterImpl";
    /** How long the code button waits before another code may be asked. */
    private static final long CODE_WAIT_MS = 60000L;

    /**
     * Acts as the BaseView for every callback, and also serves findViewById and setResult.
     */
    final IMreadActivity activity;
    /**
     * Sent as source_id with all three requests; PayParams drops the field when it is null.
     */
    final String sourceId;

    /** bundPhone, the phone the screen was opened with, is already in the screen's hint. */
    public TelBundPresenterImpl(IMreadActivity activity, String sourceId, String bundPhone) {
        this.activity = activity;
        this.sourceId = sourceId;
    }

    @Override
    public void initBund() {
        // No loading dialog is shown for this lookup. A refusal is silenced by the override below,
        // while network and JSON failures still show cm_pay_telbund_no through CMResultCallback.
        HttpFactory.getInstance().get(TAG, ApiUrls.MiguInitBind(), 0, PayParams.of("source_id", sourceId),
                ApiUrls.getMapHeaders(null), new CMResultCallback(activity, R.string.cm_pay_telbund_no) {
                    @Override
                    public void onErrorMsg(int reqCode, ErrorVo error) {
                        // No phone bound yet: the hint the screen set stays.
                    }

                    @Override
                    void done(JSONObject json) {
                        CMBindEntity bind = JsonUtils.getInstance().paserObjcet(json, CMBindEntity.class);
                        // The hint is looked up on each answer and may be missing from the layout,
                        // hence the null check. An empty bound phone also leaves the hint as the
                        // screen set it.
                        TextView hint = (TextView) activity.findViewById(R.id.text_cm_bund_hint);
                        if (bind != null && !TextUtils.isEmpty(bind.getBinderPhone()) && hint != null) {
                            // The phone is appended straight after the have-text, with no
                            // separator added.
                            hint.setText(activity.getString(R.string.cm_pay_telbund_have) + bind.getBinderPhone());
                        }
                    }
                });
    }

    @Override
    public void getVeriFy(MaterialEditText phoneField, final TextView codeView, String phone) {
        if (!AppUtil.isMobileCMCC(phone)) {
            ToastUtil.showToast(R.string.please_bundle_CMCC);
            phoneField.requestFocus();
            return;
        }
        // Disabled before the request, so the same code cannot be asked for again while that
        // request is still on its way.
        codeView.setEnabled(false);
        HttpFactory.getInstance().post(TAG, ApiUrls.MiguBindYzm(), 0, PayParams.of("phone", phone, "source_id", sourceId),
                ApiUrls.getMapHeaders(null), new CMResultCallback(activity, R.string.cm_code_fail) {
                    @Override
                    public void onErrorMsg(int reqCode, ErrorVo error) {
                        // Re-enabled before the refusal toast, so the user can ask again at once.
                        codeView.setEnabled(true);
                        super.onErrorMsg(reqCode, error);
                    }

                    @Override
                    void done(JSONObject json) {
                        ToastUtil.showToast(R.string.cm_code_sent);
                        // A new timer is made for each sent code. It saves the button's current
                        // text, which is still the original label because the button was only
                        // disabled, not relabelled.
                        new CodeCountDown(codeView).start();
                    }
                });
    }

    @Override
    public void toBundPhone(String phone, String code) {
        if (!AppUtil.isMobileCMCC(phone)) {
            ToastUtil.showToast(R.string.please_bundle_CMCC);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(R.string.cm_code_empty);
            return;
        }
        // Shown only after both checks pass, so an early return never leaves a dialog open;
        // CMResultCallback hides it on every outcome.
        activity.showTransLoadingDialog();
        HttpFactory.getInstance().post(TAG, ApiUrls.MiguBind(), 0,
                PayParams.of("phone", phone, "code", code, "source_id", sourceId),
                ApiUrls.getMapHeaders(null), new CMResultCallback(activity, R.string.bunding_fail) {
                    @Override
                    void done(JSONObject json) {
                        ToastUtil.showToast(R.string.bunding_success);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finshActivity();
                    }
                });
    }

    /** Shows the seconds left on the code button, then lets it be tapped again. */
    static final class CodeCountDown extends CountDownTimer {
        final TextView codeView;
        final CharSequence label;

        CodeCountDown(TextView codeView) {
            // Sixty seconds, in one-second ticks.
            super(CODE_WAIT_MS, 1000L);
            this.codeView = codeView;
            // Saved before any tick rewrites the text, so onFinish can put the original label
            // back.
            this.label = codeView.getText();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, e.g. 59400 ms left shows "59s".
            codeView.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Puts the saved label back and re-enables the button, ending the wait.
            codeView.setText(label);
            codeView.setEnabled(true);
        }
    }
}
