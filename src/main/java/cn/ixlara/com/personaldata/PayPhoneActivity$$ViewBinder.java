/*
 * Wires PayPhoneActivity's seven @Bind fields to views found in the source by id, casting each
 * view to its field's type. The code and pay buttons get click listeners, and unbind clears the
 * fields again.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

/**
 * Binds PayPhoneActivity's views; the code and pay buttons get debounced listeners.
 */
public class PayPhoneActivity$$ViewBinder<T extends PayPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so a layout
        // that lacks one of these views breaks binding instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.pay_phone_product, "field 'payPhoneProduct'");
        target.payPhoneProduct = finder.castView(view, R.id.pay_phone_product, "field 'payPhoneProduct'");
        view = finder.findRequiredView(source, R.id.pay_phone_num, "field 'payPhoneNum'");
        target.payPhoneNum = finder.castView(view, R.id.pay_phone_num, "field 'payPhoneNum'");
        view = finder.findRequiredView(source, R.id.pay_phone_code, "field 'payPhoneCode'");
        target.payPhoneCode = finder.castView(view, R.id.pay_phone_code, "field 'payPhoneCode'");
        view = finder.findRequiredView(source, R.id.pay_phone_get_code, "field 'payPhoneGetCode' and method 'getCode'");
        target.payPhoneGetCode = finder.castView(view, R.id.pay_phone_get_code, "field 'payPhoneGetCode'");
        // The listener goes on the view after the cast and gets both this binder and the activity;
        // the description names getCode as the method behind it.
        view.setOnClickListener(new PayPhoneCodeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.pay_phone_btn, "field 'payPhoneBtn' and method 'payBtn'");
        target.payPhoneBtn = finder.castView(view, R.id.pay_phone_btn, "field 'payPhoneBtn'");
        // The description names payBtn as the method behind this button.
        view.setOnClickListener(new PayPhonePayClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.toolbar = null;
        target.appBarLayout = null;
        target.payPhoneProduct = null;
        target.payPhoneNum = null;
        target.payPhoneCode = null;
        target.payPhoneGetCode = null;
        target.payPhoneBtn = null;
    }
}
