/*
 * Connects the phone-binding activity's fields to views in its inflated layout and sends taps on
 * two of them to the activity's onClick. bind looks up each view by resource id in source, casts
 * it to the field's declared type and stores it in target, and unbind clears the same nine fields.
 * A required lookup fails outright when its id is absent, so bind must run only once the layout is
 * in place.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import cn.ixlara.com.R;

public class CMToTelBundingActivity$$ViewBinder<T extends cn.ixlara.com.cmpay.CMToTelBundingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.get_verification, "field 'getVerification' and method 'onClick'");
    target.getVerification = finder.castView(view, R.id.get_verification, "field 'getVerification'");
    // Each of the two clickable views gets its own listener, and both call the same onClick, which
    // tells them apart by view id. The debouncing base class ignores a repeat tap that arrives
    // before the previous click has been handled.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(
          v
          );
      }
      });
    view = finder.findRequiredView(source, R.id.cm_telbund_btn, "field 'cmTelbundBtn' and method 'onClick'");
    target.cmTelbundBtn = finder.castView(view, R.id.cm_telbund_btn, "field 'cmTelbundBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(
          v
          );
      }
      });
    view = finder.findRequiredView(source, R.id.cm_telbund_tishi, "field 'cmTelbundTishi'");
    target.cmTelbundTishi = finder.castView(view, R.id.cm_telbund_tishi, "field 'cmTelbundTishi'");
    view = finder.findRequiredView(source, R.id.linear_id, "field 'linearId'");
    target.linearId = finder.castView(view, R.id.linear_id, "field 'linearId'");
    view = finder.findRequiredView(source, R.id.text_cm_bund_hint, "field 'textCmBundHint'");
    target.textCmBundHint = finder.castView(view, R.id.text_cm_bund_hint, "field 'textCmBundHint'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.usernameWrapper, "field 'usernameWrapper'");
    target.usernameWrapper = finder.castView(view, R.id.usernameWrapper, "field 'usernameWrapper'");
    view = finder.findRequiredView(source, R.id.verificationWrapper, "field 'verificationWrapper'");
    target.verificationWrapper = finder.castView(view, R.id.verificationWrapper, "field 'verificationWrapper'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.getVerification = null;
    target.cmTelbundBtn = null;
    target.cmTelbundTishi = null;
    target.linearId = null;
    target.textCmBundHint = null;
    target.appBarLayout = null;
    target.usernameWrapper = null;
    target.verificationWrapper = null;
  }
}
