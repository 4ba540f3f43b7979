/*
 * Forwards a debounced click on a view bound by PayPhoneActivity$$ViewBinder to
 * PayPhoneActivity.payBtn(); the clicked view is not passed.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PayPhonePayClickListener extends DebouncingOnClickListener {
    final PayPhoneActivity$$ViewBinder binder;
    final PayPhoneActivity             activity;

    PayPhonePayClickListener(PayPhoneActivity$$ViewBinder binder, PayPhoneActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public final void doClick(View view) {
        activity.payBtn();
    }
}
