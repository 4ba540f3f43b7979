package cn.ixlara.com.cmpay;

import android.text.TextUtils;

import cn.ixlara.com.R;

/**
 * Reads the phone bound for the source again (the unbind screen resumes after the user may have
 * bound another) and shows it in the hint.
 */
final class BindStatusRunnable implements Runnable {
    final CMTelUnwrapActivty activity;

    BindStatusRunnable(CMTelUnwrapActivty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bindEntity = activity.contentRequest.getBindPhone(activity.sourceId);
        if (activity.bindEntity == null || TextUtils.isEmpty(activity.bindEntity.getBinderPhone())) {
            return;
        }
        final String phone = activity.bindEntity.getBinderPhone();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.textCmBundHint != null) {
                    activity.textCmBundHint.setText(activity.getString(R.string.cm_pay_telbund_have) + phone);
                }
            }
        });
    }
}
