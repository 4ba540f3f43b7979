/*
 * Connects each view field of the login activity to the view with the matching resource id, and
 * clears those fields again. bind looks up each id in source through the finder and casts the
 * found view to the field's declared type. The quoted field name is used only in the message of
 * the exception that ButterKnife's finder raises when a required view is missing or has the wrong
 * type. unbind sets the same fields to null so the activity stops holding its views.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class IMreadLoginActivity$$ViewBinder<T extends cn.ixlara.com.personaldata.IMreadLoginActivity> implements ViewBinder<T> {
  /**
   * Every view here is required, so one id missing from the inflated layout stops binding with an
   * exception. An id removed from the layout must also be removed here and from the activity's
   * fields. Each pair of lines reuses the local view variable.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imlogin_login, "field 'imloginLogin'");
    target.imloginLogin = finder.castView(view, R.id.imlogin_login, "field 'imloginLogin'");
    view = finder.findRequiredView(source, R.id.imlogin_forget_pwd, "field 'imloginForgetPwd'");
    target.imloginForgetPwd = finder.castView(view, R.id.imlogin_forget_pwd, "field 'imloginForgetPwd'");
    view = finder.findRequiredView(source, R.id.bt_qq_login, "field 'btQqLogin'");
    target.btQqLogin = finder.castView(view, R.id.bt_qq_login, "field 'btQqLogin'");
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
    target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.linear_id, "field 'linearId'");
    target.linearId = finder.castView(view, R.id.linear_id, "field 'linearId'");
    view = finder.findRequiredView(source, R.id.third_text, "field 'thirdText'");
    target.thirdText = finder.castView(view, R.id.third_text, "field 'thirdText'");
    view = finder.findRequiredView(source, R.id.rel_id, "field 'relId'");
    target.relId = finder.castView(view, R.id.rel_id, "field 'relId'");
    view = finder.findRequiredView(source, R.id.qq_img, "field 'qqImg'");
    target.qqImg = finder.castView(view, R.id.qq_img, "field 'qqImg'");
    view = finder.findRequiredView(source, R.id.wechat_img, "field 'wechatImg'");
    target.wechatImg = finder.castView(view, R.id.wechat_img, "field 'wechatImg'");
    view = finder.findRequiredView(source, R.id.userEditText, "field 'userEditText'");
    target.userEditText = finder.castView(view, R.id.userEditText, "field 'userEditText'");
    view = finder.findRequiredView(source, R.id.pwdEditText, "field 'pwdEditText'");
    target.pwdEditText = finder.castView(view, R.id.pwdEditText, "field 'pwdEditText'");
    view = finder.findRequiredView(source, R.id.sina_btn, "field 'sina_btn'");
    target.sina_btn = finder.castView(view, R.id.sina_btn, "field 'sina_btn'");
  }

  /**
   * Nulls exactly the fields that bind assigned. A field added to bind needs a matching line here,
   * or it keeps its view after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imloginLogin = null;
    target.imloginForgetPwd = null;
    target.btQqLogin = null;
    target.wechat = null;
    target.agreement = null;
    target.appBarLayout = null;
    target.linearId = null;
    target.thirdText = null;
    target.relId = null;
    target.qqImg = null;
    target.wechatImg = null;
    target.userEditText = null;
    target.pwdEditText = null;
    target.sina_btn = null;
  }
}
