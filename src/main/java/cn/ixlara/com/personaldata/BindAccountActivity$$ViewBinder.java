/*
 * Wires the bind-account screen's views into a BindAccountActivity. bind looks up each view by id
 * in the given source, casts it to the field's declared type and stores it on the target. It also
 * attaches click listeners to the three views that the activity lists in its @OnClick annotation.
 * unbind clears the same seventeen fields, so it is the counterpart of bind. The activity's fields
 * hold real views only between the two calls.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class BindAccountActivity$$ViewBinder<T extends cn.ixlara.com.personaldata.BindAccountActivity>
    implements ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so the first id missing from the inflated layout
   * makes binding fail, naming that field in the message. Later fields are then left unassigned.
   * The cast is to the field's declared type on the activity, so a layout widget of a different
   * class fails at this point rather than later.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.get_verification,
        "field 'getVerification' and method 'onClick'");
    target.getVerification = finder.castView(view, R.id.get_verification, "field 'getVerification'");
    // The get-verification, confirm and band buttons each get their own listener object. Each
    // listener is built from this binder and the target activity; their descriptions name the
    // activity's onClick method.
    view.setOnClickListener(new BindAccountFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.imbind_btn_ok,
        "field 'imbindBtnOk' and method 'onClick'");
    target.imbindBtnOk = finder.castView(view, R.id.imbind_btn_ok, "field 'imbindBtnOk'");
    view.setOnClickListener(new BindAccountSecondClickListener(this, target));
    view = finder.findRequiredView(source, R.id.im_bind_hint, "field 'imBindHint'");
    target.imBindHint = finder.castView(view, R.id.im_bind_hint, "field 'imBindHint'");
    view = finder.findRequiredView(source, R.id.im_bind_pwd, "field 'imBindPwd'");
    target.imBindPwd = finder.castView(view, R.id.im_bind_pwd, "field 'imBindPwd'");
    view = finder.findRequiredView(source, R.id.linear_id, "field 'linearId'");
    target.linearId = finder.castView(view, R.id.linear_id, "field 'linearId'");
    view = finder.findRequiredView(source, R.id.band_result_img, "field 'bandResultImg'");
    target.bandResultImg = finder.castView(view, R.id.band_result_img, "field 'bandResultImg'");
    view = finder.findRequiredView(source, R.id.band_btn, "field 'bandBtn' and method 'onClick'");
    target.bandBtn = finder.castView(view, R.id.band_btn, "field 'bandBtn'");
    view.setOnClickListener(new BindAccountThirdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.band_lay, "field 'bandLay'");
    target.bandLay = finder.castView(view, R.id.band_lay, "field 'bandLay'");
    view = finder.findRequiredView(source, R.id.band_result_lay, "field 'bandResultLay'");
    target.bandResultLay = finder.castView(view, R.id.band_result_lay, "field 'bandResultLay'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.imbind_edit_account, "field 'imbindEditAccount'");
    target.imbindEditAccount =
        finder.castView(view, R.id.imbind_edit_account, "field 'imbindEditAccount'");
    view = finder.findRequiredView(source, R.id.imbind_edit_ver, "field 'imbindEditVer'");
    target.imbindEditVer = finder.castView(view, R.id.imbind_edit_ver, "field 'imbindEditVer'");
    view = finder.findRequiredView(source, R.id.imbind_edit_pwd, "field 'imbindEditPwd'");
    target.imbindEditPwd = finder.castView(view, R.id.imbind_edit_pwd, "field 'imbindEditPwd'");
    view = finder.findRequiredView(source, R.id.pay_result_ll, "field 'payResultLl'");
    target.payResultLl = finder.castView(view, R.id.pay_result_ll, "field 'payResultLl'");
    view = finder.findRequiredView(source, R.id.card_result, "field 'cardResult'");
    target.cardResult = finder.castView(view, R.id.card_result, "field 'cardResult'");
    view = finder.findRequiredView(source, R.id.bind_account, "field 'bindAccount'");
    target.bindAccount = finder.castView(view, R.id.bind_account, "field 'bindAccount'");
  }

  /**
   * Nulls exactly the fields bind assigned, releasing the view references held by the activity.
   * The click listeners set in bind stay on the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.getVerification = null;
    target.imbindBtnOk = null;
    target.imBindHint = null;
    target.imBindPwd = null;
    target.linearId = null;
    target.bandResultImg = null;
    target.bandBtn = null;
    target.bandLay = null;
    target.bandResultLay = null;
    target.appBarLayout = null;
    target.imbindEditAccount = null;
    target.imbindEditVer = null;
    target.imbindEditPwd = null;
    target.payResultLl = null;
    target.cardResult = null;
    target.bindAccount = null;
  }
}
