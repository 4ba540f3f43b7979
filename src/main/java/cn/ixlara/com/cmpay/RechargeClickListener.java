package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for recharge_pay. It starts the recharge of the selected amount.
 */
final class RechargeClickListener extends DebouncingOnClickListener {
    final CMPayReChargeActivity$$ViewBinder binder;
    final CMPayReChargeActivity activity;

    RechargeClickListener(CMPayReChargeActivity$$ViewBinder binder, CMPayReChargeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick();
    }
}
