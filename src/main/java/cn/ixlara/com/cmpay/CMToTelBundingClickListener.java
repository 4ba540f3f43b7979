/*
 * Debounced ButterKnife click listener built with the phone-binding activity's view binder; each
 * accepted click passes the clicked view to CMToTelBundingActivity.onClick, the same target
 * CMToTelBundingClickListener2 uses.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CMToTelBundingClickListener extends DebouncingOnClickListener {
  final CMToTelBundingActivity$$ViewBinder binder;
  final CMToTelBundingActivity activity;

  CMToTelBundingClickListener(CMToTelBundingActivity$$ViewBinder paramCMToTelBundingActivity$$ViewBinder, CMToTelBundingActivity paramCMToTelBundingActivity) {
      binder = paramCMToTelBundingActivity$$ViewBinder;
      activity = paramCMToTelBundingActivity;
  }

  @Override
  public final void doClick(View paramView)
  {
      activity.onClick(paramView);
  }
}
