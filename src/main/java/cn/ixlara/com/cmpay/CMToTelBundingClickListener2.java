/*
 * Debounced ButterKnife click listener built with the phone-binding activity's view binder; each
 * accepted click passes the clicked view to CMToTelBundingActivity.onClick, exactly as
 * CMToTelBundingClickListener does.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CMToTelBundingClickListener2 extends DebouncingOnClickListener {
  final CMToTelBundingActivity$$ViewBinder binder;
  final CMToTelBundingActivity activity;

  CMToTelBundingClickListener2(CMToTelBundingActivity$$ViewBinder paramCMToTelBundingActivity$$ViewBinder, CMToTelBundingActivity paramCMToTelBundingActivity) {
      binder = paramCMToTelBundingActivity$$ViewBinder;
      activity = paramCMToTelBundingActivity;
  }

  @Override
  public final void doClick(View paramView)
  {
      activity.onClick(paramView);
  }
}
