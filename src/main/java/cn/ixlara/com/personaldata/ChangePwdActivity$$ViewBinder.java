/*
 * ButterKnife binder for ChangePwdActivity. bind looks up each view by id in the source, casts it
 * into the activity's field, and attaches listeners to the three click-bound views; unbind clears
 * the same eight fields. findRequiredView fails when an id is missing from the layout, and the
 * quoted strings name the field and method for that error. Each click listener is its own class,
 * built from this binder and the target.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.change_pwd_phone, "field 'changePwdPhone'");
    target.changePwdPhone = finder.castView(view, R.id.change_pwd_phone, "field 'changePwdPhone'");
    // The verification view is both a field and a click target, so its listener is set right after
    // the cast; the submit and bind views follow the same pattern.
    view = finder.findRequiredView(source, R.id.get_verification, "field 'getVerification' and method 'get_verification'");
    target.getVerification = finder.castView(view, R.id.get_verification, "field 'getVerification'");
    view.setOnClickListener(new ChangePwdVerificationClickListener(this, target));
    view = finder.findRequiredView(source, R.id.change_pwd_ver, "field 'changePwdVer'");
    target.changePwdVer = finder.castView(view, R.id.change_pwd_ver, "field 'changePwdVer'");
    view = finder.findRequiredView(source, R.id.change_pwd_new, "field 'changePwdNew'");
    target.changePwdNew = finder.castView(view, R.id.change_pwd_new, "field 'changePwdNew'");
    view = finder.findRequiredView(source, R.id.change_pwd_submit, "field 'changePwdSubmit' and method 'onClick'");
    target.changePwdSubmit = finder.castView(view, R.id.change_pwd_submit, "field 'changePwdSubmit'");
    view.setOnClickListener(new ChangePwdSubmitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.change_pwd_bind, "field 'changePwdBind' and method 'to_bindok'");
    target.changePwdBind = finder.castView(view, R.id.change_pwd_bind, "field 'changePwdBind'");
    view.setOnClickListener(new ChangePwdBindClickListener(this, target));
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views; a field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.changePwdPhone = null;
    target.getVerification = null;
    target.changePwdVer = null;
    target.changePwdNew = null;
    target.changePwdSubmit = null;
    target.changePwdBind = null;
  }
}
