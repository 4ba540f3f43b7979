package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for btn_to_pay. It also delegates the clicked view to the shared onClick.
 */
final class BtnToPayClickListener extends DebouncingOnClickListener {
  final CMPayMentActivity$$ViewBinder binder;
  final CMPayMentActivity activity;

  BtnToPayClickListener(CMPayMentActivity$$ViewBinder paramCMPayMentActivity$$ViewBinder, CMPayMentActivity paramCMPayMentActivity) {
      binder = paramCMPayMentActivity$$ViewBinder;
      activity = paramCMPayMentActivity;
  }

  @Override
  public final void doClick(View paramView)
  {
      activity.onClick(paramView);
  }
}
