/*
 * Fills RegisterActivity's view fields from a layout source and clears them again, following
 * ButterKnife's ViewBinder contract. bind looks up each of the eight required views by resource id
 * and casts it to the field's declared type, failing with the quoted field description if an id is
 * absent. unbind nulls the same eight fields so the activity no longer holds those views.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  /**
   * Called through ButterKnife.bind in RegisterActivity.onCreate. One local view is reused for
   * every lookup, and each description string only feeds error messages.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.get_verification, "field 'getVerification'");
    target.getVerification = finder.castView(view, R.id.get_verification, "field 'getVerification'");
    view = finder.findRequiredView(source, R.id.imregist_login, "field 'imregistLogin'");
    target.imregistLogin = finder.castView(view, R.id.imregist_login, "field 'imregistLogin'");
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
    target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.imregist_edit_account, "field 'imregistEditAccount'");
    target.imregistEditAccount = finder.castView(view, R.id.imregist_edit_account, "field 'imregistEditAccount'");
    view = finder.findRequiredView(source, R.id.imregist_edit_ver, "field 'imregistEditVer'");
    target.imregistEditVer = finder.castView(view, R.id.imregist_edit_ver, "field 'imregistEditVer'");
    view = finder.findRequiredView(source, R.id.imregist_edit_pwd, "field 'imregistEditPwd'");
    target.imregistEditPwd = finder.castView(view, R.id.imregist_edit_pwd, "field 'imregistEditPwd'");
  }

  /**
   * Must mirror bind field for field; a field added there needs its null here too, or the activity
   * keeps pointing at old views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.getVerification = null;
    target.imregistLogin = null;
    target.agreement = null;
    target.appBarLayout = null;
    target.imregistEditAccount = null;
    target.imregistEditVer = null;
    target.imregistEditPwd = null;
  }
}
