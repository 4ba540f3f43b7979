/*
 * Forwards a debounced click on a view bound by ChangePwdActivity$$ViewBinder to the activity's
 * no-argument onClick(), which is the submit action of the change-password form.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChangePwdSubmitClickListener extends DebouncingOnClickListener {
    final ChangePwdActivity$$ViewBinder binder;
    final ChangePwdActivity             activity;

    ChangePwdSubmitClickListener(ChangePwdActivity$$ViewBinder binder, ChangePwdActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public final void doClick(View view) {
        activity.onClick();
    }
}
