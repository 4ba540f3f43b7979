/*
 * Attaches CMRegisterActivity's views to its fields, gives three of them click listeners, and
 * clears those fields again on unbind. bind looks up each view in source by resource id and casts
 * it to the field's type. It passes a description string that Butter Knife puts in its error if
 * the view is missing or has the wrong type. unbind sets every field that bind filled back to
 * null. Every lookup is required, so bind can only succeed once the layout holding all these ids
 * is in place.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

/**
 * Binds the views and click listeners of {@link CMRegisterActivity}.
 */
public class CMRegisterActivity$$ViewBinder<T extends CMRegisterActivity> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Reused for the three clickable views, so each one is both stored in its field and handed a
    // listener.
    View view;
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar,
        "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.getVerification = finder.castView(finder.findRequiredView(source,
        R.id.get_verification, "field 'getVerification'"), R.id.get_verification,
        "field 'getVerification'");
    target.xieyiCheckbox = finder.castView(finder.findRequiredView(source, R.id.xieyi_checkbox,
        "field 'xieyiCheckbox'"), R.id.xieyi_checkbox, "field 'xieyiCheckbox'");
    target.xieyiUserAgree = finder.castView(finder.findRequiredView(source, R.id.xieyi_user_agree,
        "field 'xieyiUserAgree'"), R.id.xieyi_user_agree, "field 'xieyiUserAgree'");
    // The user-agreement link, the register button and the verification hint image are the only
    // views given listeners. Each gets its own listener class built from this binder and the
    // target, matching the three ids in the activity's @OnClick.
    view = finder.findRequiredView(source, R.id.xieyi_user, "field 'xieyiUser' and method 'onClick'");
    target.xieyiUser = finder.castView(view, R.id.xieyi_user, "field 'xieyiUser'");
    view.setOnClickListener(new XieyiClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cmlogin_login, "field 'cmloginLogin' and method 'onClick'");
    target.cmloginLogin = finder.castView(view, R.id.cmlogin_login, "field 'cmloginLogin'");
    view.setOnClickListener(new LoginClickListener(this, target));
    view = finder.findRequiredView(source, R.id.get_verification_tishi, "field 'getVerificationTishi' and method 'onClick'");
    target.getVerificationTishi = finder.castView(view, R.id.get_verification_tishi, "field 'getVerificationTishi'");
    view.setOnClickListener(new VerificationTishiClickListener(this, target));
    target.tishi = finder.castView(finder.findRequiredView(source, R.id.tishi, "field 'tishi'"),
        R.id.tishi, "field 'tishi'");
    target.appBarLayout = finder.castView(finder.findRequiredView(source, R.id.appBarLayout,
        "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
    target.usernameWrapper = finder.castView(finder.findRequiredView(source, R.id.usernameWrapper,
        "field 'usernameWrapper'"), R.id.usernameWrapper, "field 'usernameWrapper'");
    target.passwordWrapper = finder.castView(finder.findRequiredView(source, R.id.passwordWrapper,
        "field 'passwordWrapper'"), R.id.passwordWrapper, "field 'passwordWrapper'");
    target.passwordWrapperagain = finder.castView(finder.findRequiredView(source, R.id.passwordWrapperagain,
        "field 'passwordWrapperagain'"), R.id.passwordWrapperagain, "field 'passwordWrapperagain'");
    target.editVerification = finder.castView(finder.findRequiredView(source, R.id.edit_verification,
        "field 'editVerification'"), R.id.edit_verification, "field 'editVerification'");
  }

  /**
   * Nulls the same thirteen fields that bind assigned, so the activity keeps no view references
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.getVerification = null;
    target.xieyiCheckbox = null;
    target.xieyiUserAgree = null;
    target.xieyiUser = null;
    target.cmloginLogin = null;
    target.getVerificationTishi = null;
    target.tishi = null;
    target.appBarLayout = null;
    target.usernameWrapper = null;
    target.passwordWrapper = null;
    target.passwordWrapperagain = null;
    target.editVerification = null;
  }
}
