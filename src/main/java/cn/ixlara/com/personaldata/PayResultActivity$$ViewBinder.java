/*
 * Wires PayResultActivity's six @Bind fields to their views by id, casting each view to its
 * field's type, and clears them in unbind. Only the result button gets a click listener.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

/**
 * Binds PayResultActivity's views; its button gets a debounced listener.
 */
public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.pay_result_img, "field 'payResultImg'");
        target.payResultImg = finder.castView(view, R.id.pay_result_img, "field 'payResultImg'");
        view = finder.findRequiredView(source, R.id.pay_result_text, "field 'payResultText'");
        target.payResultText = finder.castView(view, R.id.pay_result_text, "field 'payResultText'");
        view = finder.findRequiredView(source, R.id.pay_result_msg, "field 'payResultMsg'");
        target.payResultMsg = finder.castView(view, R.id.pay_result_msg, "field 'payResultMsg'");
        // The description ties this button to paybtn, which closes the screen.
        view = finder.findRequiredView(source, R.id.pay_result_btn, "field 'payResultBtn' and method 'paybtn'");
        target.payResultBtn = finder.castView(view, R.id.pay_result_btn, "field 'payResultBtn'");
        view.setOnClickListener(new PayResultClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the listener set in bind stays on the button.
        target.toolbar = null;
        target.appBarLayout = null;
        target.payResultImg = null;
        target.payResultText = null;
        target.payResultMsg = null;
        target.payResultBtn = null;
    }
}
