/*
 * Forwards a debounced click on a view bound by ChangePwdActivity$$ViewBinder to
 * ChangePwdActivity.get_verification(), which requests a verification code; the clicked view is
 * not passed.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChangePwdVerificationClickListener extends DebouncingOnClickListener {
    final ChangePwdActivity$$ViewBinder binder;
    final ChangePwdActivity             activity;

    ChangePwdVerificationClickListener(ChangePwdActivity$$ViewBinder binder, ChangePwdActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public final void doClick(View view) {
        activity.get_verification();
    }
}
