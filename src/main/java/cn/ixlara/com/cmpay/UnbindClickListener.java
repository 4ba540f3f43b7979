/*
 * Bound by the view binder to the unbind button; the debounce drops rapid repeat taps, and the
 * view is not passed on because the activity's onClick takes no argument.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for cmtel_unwrap_btn. It starts unbinding the phone.
 */
final class UnbindClickListener extends DebouncingOnClickListener {
    final CMTelUnwrapActivty$$ViewBinder binder;
    final CMTelUnwrapActivty activity;

    UnbindClickListener(CMTelUnwrapActivty$$ViewBinder binder, CMTelUnwrapActivty activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick();
    }
}
