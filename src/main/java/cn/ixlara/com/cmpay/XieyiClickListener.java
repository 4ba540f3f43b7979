package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for xieyi_user (the user agreement link). It hands the clicked view to the activity's shared onClick.
 */
final class XieyiClickListener extends DebouncingOnClickListener {
    final CMRegisterActivity$$ViewBinder binder;
    final CMRegisterActivity activity;

    XieyiClickListener(CMRegisterActivity$$ViewBinder binder, CMRegisterActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
