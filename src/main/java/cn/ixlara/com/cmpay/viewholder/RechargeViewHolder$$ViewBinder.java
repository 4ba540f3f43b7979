/*
 * Looks up the four recharge row views by resource id in the given source and assigns them to the
 * holder's fields, then clears those fields again on unbind.
 */
package cn.ixlara.com.cmpay.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

public class RechargeViewHolder$$ViewBinder<T extends cn.ixlara.com.cmpay.viewholder.RechargeViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted field description when its id is absent, so a layout
    // missing any of these views stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.recharge_rel, "field 'rechargeRel'");
    target.rechargeRel = finder.castView(view, R.id.recharge_rel, "field 'rechargeRel'");
    view = finder.findRequiredView(source, R.id.fee_Num, "field 'feeNum'");
    target.feeNum = finder.castView(view, R.id.fee_Num, "field 'feeNum'");
    view = finder.findRequiredView(source, R.id.recharge_img, "field 'rechargeImg'");
    target.rechargeImg = finder.castView(view, R.id.recharge_img, "field 'rechargeImg'");
    view = finder.findRequiredView(source, R.id.fee_text, "field 'feeText'");
    target.feeText = finder.castView(view, R.id.fee_text, "field 'feeText'");
  }

  @Override
  public void unbind(T target) {
    target.rechargeRel = null;
    target.feeNum = null;
    target.rechargeImg = null;
    target.feeText = null;
  }
}
