package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for get_verification_tishi (a new picture code). It hands the clicked view to the activity's shared onClick.
 */
final class VerificationTishiClickListener extends DebouncingOnClickListener {
    final CMRegisterActivity$$ViewBinder binder;
    final CMRegisterActivity activity;

    VerificationTishiClickListener(CMRegisterActivity$$ViewBinder binder, CMRegisterActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
