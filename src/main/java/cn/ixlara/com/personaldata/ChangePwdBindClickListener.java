/*
 * Forwards a debounced click on a view bound by ChangePwdActivity$$ViewBinder to
 * ChangePwdActivity.to_bindok(); the clicked view is not passed on.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChangePwdBindClickListener extends DebouncingOnClickListener {
    final ChangePwdActivity$$ViewBinder binder;
    final ChangePwdActivity             activity;

    ChangePwdBindClickListener(ChangePwdActivity$$ViewBinder binder, ChangePwdActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public final void doClick(View view) {
        activity.to_bindok();
    }
}
