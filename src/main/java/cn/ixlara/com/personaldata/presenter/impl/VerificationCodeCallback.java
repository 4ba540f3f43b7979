package cn.ixlara.com.personaldata.presenter.impl;

import android.text.TextUtils;
import android.widget.TextView;

import cn.ixlara.com.R;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.CountDownTimer;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.utils.ValidateUtil;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to text a verification code to a phone. While the code is on its way the code
 * view counts down and takes no taps; a refusal shows the server's message and frees it again.
 */
public final class VerificationCodeCallback implements JsonResultListener {
    static final long WAIT_MILLIS = 60000;

    final TextView codeView;

    private VerificationCodeCallback(TextView codeView) {
        this.codeView = codeView;
    }

    /**
     * Sends the request, unless the phone number is not valid (then a message).
     */
    public static void request(TextView codeView, String phone) {
        if (!ValidateUtil.isMobileNO(phone)) {
            ToastUtil.showToast(R.string.tel_not_correct);
            return;
        }
        codeView.setEnabled(false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        HttpFactory.getInstance().post(null, ApiUrls.getVerificationData(), 0, params,
                ApiUrls.getMapHeaders(null), new VerificationCodeCallback(codeView));
    }

    @Override
    public void onSuccess(int requestId, JSONObject json) {
        ToastUtil.showToast(R.string.verification_sent);
        new CountDownTimer(WAIT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeView.setText(codeView.getContext().getString(R.string.verification_wait, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                codeView.setEnabled(true);
                codeView.setText(R.string.get_verification);
            }
        }.start();
    }

    @Override
    public void onErrorMsg(int requestId, ErrorVo error) {
        codeView.setEnabled(true);
        if (!TextUtils.isEmpty(error.getError_msg())) {
            ToastUtil.showToast(error.getError_msg());
        }
    }

    @Override
    public void onNetError(int requestId, String message) {
        codeView.setEnabled(true);
        ToastUtil.showToast(message);
    }

    @Override
    public void onJsonError(int requestId, Object content) {
        codeView.setEnabled(true);
    }
}
