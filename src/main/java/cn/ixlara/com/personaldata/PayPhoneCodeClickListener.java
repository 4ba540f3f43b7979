/*
 * Forwards a debounced click on a view bound by PayPhoneActivity$$ViewBinder to
 * PayPhoneActivity.getCode(); the clicked view is not passed.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PayPhoneCodeClickListener extends DebouncingOnClickListener {
    final PayPhoneActivity$$ViewBinder binder;
    final PayPhoneActivity             activity;

    PayPhoneCodeClickListener(PayPhoneActivity$$ViewBinder binder, PayPhoneActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public final void doClick(View view) {
        activity.getCode();
    }
}
