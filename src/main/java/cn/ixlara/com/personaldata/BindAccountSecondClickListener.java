/*
 * Forwards a debounced click on a view bound by BindAccountActivity$$ViewBinder to the activity's
 * shared onClick(view), the same target the first and third listeners use.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BindAccountSecondClickListener extends DebouncingOnClickListener {
    final BindAccountActivity$$ViewBinder binder;
    final BindAccountActivity             activity;

    BindAccountSecondClickListener(BindAccountActivity$$ViewBinder binder, BindAccountActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
