/*
 * Forwards a debounced click on a view bound by BindAccountActivity$$ViewBinder to the activity's
 * shared onClick, passing the view so the activity can tell which bound control fired.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BindAccountFirstClickListener extends DebouncingOnClickListener {
    final BindAccountActivity$$ViewBinder binder;
    final BindAccountActivity             activity;

    BindAccountFirstClickListener(BindAccountActivity$$ViewBinder binder, BindAccountActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
