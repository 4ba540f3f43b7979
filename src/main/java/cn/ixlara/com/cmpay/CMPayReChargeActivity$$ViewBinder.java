/*
 * Binds the recharge screen's toolbar, grid, pay button and app bar into the activity through a
 * ButterKnife Finder. It routes pay-button clicks to a RechargeClickListener, and unbind nulls the
 * same four fields.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

public class CMPayReChargeActivity$$ViewBinder<T extends CMPayReChargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.swipeTarget = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
        // The description names both the field and the onClick method, since this one view serves
        // both.
        View view = (View) finder.findRequiredView(source, R.id.recharge_pay, "field 'rechargePay' and method 'onClick'");
        target.rechargePay = finder.castView(view, R.id.recharge_pay, "field 'rechargePay'");
        // The listener gets this binder and the target, on the same view stored in rechargePay.
        view.setOnClickListener(new RechargeClickListener(this, target));
        target.appBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");

    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so bind and unbind must list the same fields.
        target.toolbar = null;
        target.swipeTarget = null;
        target.rechargePay = null;
        target.appBarLayout = null;
    }
}
