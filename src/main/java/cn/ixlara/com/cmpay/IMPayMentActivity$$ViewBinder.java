/*
 * ButterKnife view binder for IMPayMentActivity: bind finds each required view in the source by
 * resource id, casts it into the matching activity field, and attaches debounced click listeners
 * to the pay_zfb and btn_to_pay views, while unbind nulls the fields bind set. findRequiredView
 * throws when a view is missing, and the description string names the field in that error.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import cn.ixlara.com.R;

public class IMPayMentActivity$$ViewBinder<T extends IMPayMentActivity> implements
        ButterKnife.ViewBinder<T> {

  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.book_msg, "field 'bookMsg'");
    target.bookMsg = finder.castView(view, R.id.book_msg, "field 'bookMsg'");
    view = finder.findRequiredView(source, R.id.pay_ment_bg, "field 'payMentBg'");
    target.payMentBg = finder.castView(view, R.id.pay_ment_bg, "field 'payMentBg'");
    view = finder.findRequiredView(source, R.id.hint_coll, "field 'hintColl'");
    target.hintColl = finder.castView(view, R.id.hint_coll, "field 'hintColl'");
    view = finder.findRequiredView(source, R.id.txt_coll, "field 'txtColl'");
    target.txtColl = finder.castView(view, R.id.txt_coll, "field 'txtColl'");
    view = finder.findRequiredView(source, R.id.txt_maney, "field 'txtManey'");
    target.txtManey = finder.castView(view, R.id.txt_maney, "field 'txtManey'");
    view = finder.findRequiredView(source, R.id.txt_jiage, "field 'txtJiage'");
    target.txtJiage = finder.castView(view, R.id.txt_jiage, "field 'txtJiage'");
    view = finder.findRequiredView(source, R.id.pay_info, "field 'payInfo'");
    target.payInfo = finder.castView(view, R.id.pay_info, "field 'payInfo'");
    view = finder.findRequiredView(source, R.id.pay_balance, "field 'payBalance'");
    target.payBalance = finder.castView(view, R.id.pay_balance, "field 'payBalance'");
    // The description names method 'onClick' as well because this view also receives a click
    // listener below.
    view = finder.findRequiredView(source, R.id.pay_zfb, "field 'payZfb' and method 'onClick'");
    target.payZfb = finder.castView(view, R.id.pay_zfb, "field 'payZfb'");
    // The listener keeps the binder and target; its doClick hands the view to target.onClick,
    // where R.id.pay_zfb selects the balance top-up branch.
    view.setOnClickListener(new IMPayMentPayZfbListener(this, target));
    view = finder.findRequiredView(source, R.id.lt_pay_zfb, "field 'ltPayZfb'");
    target.ltPayZfb = finder.castView(view, R.id.lt_pay_zfb, "field 'ltPayZfb'");
    view = finder.findRequiredView(source, R.id.bt_pay_bg, "field 'btPayBg'");
    target.btPayBg = finder.castView(view, R.id.bt_pay_bg, "field 'btPayBg'");
    view = finder.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onClick'");
    target.btnToPay = finder.castView(view, R.id.btn_to_pay, "field 'btnToPay'");
    // btnToPay gets its own listener class, but it ends in the same onClick, where R.id.btn_to_pay
    // selects the pay branch.
    view.setOnClickListener(new IMPayMentPayBtnListener(this, target));
  }

  @Override
  public void unbind(T target) {
      target.toolbar = null;
      target.appBarLayout = null;
      target.bookName = null;
      target.bookMsg = null;
      target.payMentBg = null;
      target.hintColl = null;
      target.txtColl = null;
      target.txtManey = null;
      target.txtJiage = null;
      target.payInfo = null;
      target.payBalance = null;
      target.payZfb = null;
      target.ltPayZfb = null;
      target.btPayBg = null;
      target.btnToPay = null;
  }
}
