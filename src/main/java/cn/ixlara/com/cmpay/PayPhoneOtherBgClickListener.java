package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for pay_phone_other_bg (pay with another phone). It forwards the clicked view
 * to onClick unchanged.
 */
final class PayPhoneOtherBgClickListener
  extends DebouncingOnClickListener
{
  final CMPayMentActivity$$ViewBinder binder;
  final CMPayMentActivity activity;

  PayPhoneOtherBgClickListener(CMPayMentActivity$$ViewBinder paramCMPayMentActivity$$ViewBinder, CMPayMentActivity paramCMPayMentActivity) {
    binder = paramCMPayMentActivity$$ViewBinder;
    activity = paramCMPayMentActivity;
  }
  
  @Override
  public final void doClick(View paramView)
  {
      activity.onClick(paramView);
  }
}
