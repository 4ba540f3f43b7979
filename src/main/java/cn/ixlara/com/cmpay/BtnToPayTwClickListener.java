package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for btn_to_pay_tw (the batch offer). It hands the clicked view to the activity's shared onClick.
 */
final class BtnToPayTwClickListener extends DebouncingOnClickListener {
    final CMPayMentActivity$$ViewBinder binder;
    final CMPayMentActivity activity;

    BtnToPayTwClickListener(CMPayMentActivity$$ViewBinder binder, CMPayMentActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
