/*
 * Wires SetActivity's settings layout into its fields and click handlers, following ButterKnife's
 * ViewBinder contract. bind looks up each of the nineteen required views by id and casts it into
 * its field. Ten of those views also get a click listener built from this binder and the target,
 * and their description strings name the @OnClick method each one serves, for example 'read' for
 * the reading-preference row. unbind nulls the same nineteen fields but leaves the listeners on
 * the views.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ViewBinder<T> {
  /**
   * Runs from SetActivity.onCreate. Every lookup is required, so the layout must contain all
   * nineteen ids; otherwise binding throws and names the field in its message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.auto_offline_title, "field 'autoOfflineTitle'");
    target.autoOfflineTitle = finder.castView(view, R.id.auto_offline_title, "field 'autoOfflineTitle'");
    view = finder.findRequiredView(source, R.id.auto_offline_info, "field 'autoOfflineInfo'");
    target.autoOfflineInfo = finder.castView(view, R.id.auto_offline_info, "field 'autoOfflineInfo'");
    view = finder.findRequiredView(source, R.id.read_info, "field 'readInfo'");
    target.readInfo = finder.castView(view, R.id.read_info, "field 'readInfo'");
    // When a view is both a field and a click target, its description names both, so a failure
    // points at the field and the handler method.
    view = finder.findRequiredView(source, R.id.read_preferences_rel, "field 'readPreferencesRel' and method 'read'");
    target.readPreferencesRel = finder.castView(view, R.id.read_preferences_rel, "field 'readPreferencesRel'");
    // view still holds the reading-preference row at this point; the next lookup overwrites it, so
    // the listener has to be attached before moving on.
    view.setOnClickListener(new ReadClickListener(this, target));
    view = finder.findRequiredView(source, R.id.auto_switch, "field 'autoSwitch'");
    target.autoSwitch = finder.castView(view, R.id.auto_switch, "field 'autoSwitch'");
    // Same pattern as the row above: cast the view into its field, then attach the auto listener
    // to the same view object.
    view = finder.findRequiredView(source, R.id.auto_offline_rel, "field 'autoOfflineRel' and method 'auto'");
    target.autoOfflineRel = finder.castView(view, R.id.auto_offline_rel, "field 'autoOfflineRel'");
    view.setOnClickListener(new AutoClickListener(this, target));
    // The listener for the account row uses the target's bind() method, which is separate from
    // this binder's own bind.
    view = finder.findRequiredView(source, R.id.account_bind_rel, "field 'accountBindRel' and method 'bind'");
    target.accountBindRel = finder.castView(view, R.id.account_bind_rel, "field 'accountBindRel'");
    view.setOnClickListener(new BindClickListener(this, target));
    view = finder.findRequiredView(source, R.id.modify_pwd_rel, "field 'modifyPwdRel' and method 'modify'");
    target.modifyPwdRel = finder.castView(view, R.id.modify_pwd_rel, "field 'modifyPwdRel'");
    view.setOnClickListener(new ModifyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.check_version_rel, "field 'checkVersionRel' and method 'check'");
    target.checkVersionRel = finder.castView(view, R.id.check_version_rel, "field 'checkVersionRel'");
    view.setOnClickListener(new CheckClickListener(this, target));
    view = finder.findRequiredView(source, R.id.feedback_rel, "field 'feedbackRel' and method 'feedback'");
    target.feedbackRel = finder.castView(view, R.id.feedback_rel, "field 'feedbackRel'");
    view.setOnClickListener(new FeedbackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.about_rel, "field 'aboutRel' and method 'about'");
    target.aboutRel = finder.castView(view, R.id.about_rel, "field 'aboutRel'");
    view.setOnClickListener(new AboutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cancel_rel, "field 'cancelRel' and method 'cancel'");
    target.cancelRel = finder.castView(view, R.id.cancel_rel, "field 'cancelRel'");
    view.setOnClickListener(new CancelClickListener(this, target));
    // content is the view SetActivity returns from getLoadingTargetView.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.login_out_ll, "field 'loginOutLl'");
    target.loginOutLl = finder.castView(view, R.id.login_out_ll, "field 'loginOutLl'");
    view = finder.findRequiredView(source, R.id.lock_screen_info, "field 'lockScreenInfo'");
    target.lockScreenInfo = finder.castView(view, R.id.lock_screen_info, "field 'lockScreenInfo'");
    // lockScreenRel's listener drives lockScreen(), which shows the dialog created in initView.
    view = finder.findRequiredView(source, R.id.lock_screen_rel, "field 'lockScreenRel' and method 'lockScreen'");
    target.lockScreenRel = finder.castView(view, R.id.lock_screen_rel, "field 'lockScreenRel'");
    view.setOnClickListener(new LockScreenClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tts_rel, "field 'ttsRel' and method 'ttsSet'");
    target.ttsRel = finder.castView(view, R.id.tts_rel, "field 'ttsRel'");
    view.setOnClickListener(new TtsSetClickListener(this, target));
    // Looked up last; SetActivity returns it from setAppBarLayout together with the toolbar bound
    // first.
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
  }

  /**
   * Clears only the fields; the ten click listeners attached in bind stay set on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.autoOfflineTitle = null;
    target.autoOfflineInfo = null;
    target.readInfo = null;
    target.readPreferencesRel = null;
    target.autoSwitch = null;
    target.autoOfflineRel = null;
    target.accountBindRel = null;
    target.modifyPwdRel = null;
    target.checkVersionRel = null;
    target.feedbackRel = null;
    target.aboutRel = null;
    target.cancelRel = null;
    target.content = null;
    target.loginOutLl = null;
    target.lockScreenInfo = null;
    target.lockScreenRel = null;
    target.ttsRel = null;
    target.appBarLayout = null;
  }
}
