package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for cmlogin_login (the register button). It hands the clicked view to the activity's shared onClick.
 */
final class LoginClickListener extends DebouncingOnClickListener {
    final CMRegisterActivity$$ViewBinder binder;
    final CMRegisterActivity activity;

    LoginClickListener(CMRegisterActivity$$ViewBinder binder, CMRegisterActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
