package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third debounced listener for CMPayMentActivity. It forwards the clicked view to onClick
 * unchanged.
 */
final class CMPayMentClickListener3
  extends DebouncingOnClickListener
{
  final CMPayMentActivity$$ViewBinder binder;
  final CMPayMentActivity activity;

  CMPayMentClickListener3(CMPayMentActivity$$ViewBinder paramCMPayMentActivity$$ViewBinder, CMPayMentActivity paramCMPayMentActivity) {
    binder = paramCMPayMentActivity$$ViewBinder;
    activity = paramCMPayMentActivity;
  }
  
  @Override
  public final void doClick(View paramView)
  {
      activity.onClick(paramView);
  }
}
