package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Fourth debounced CMPayMentActivity listener. It also delegates the clicked view to the shared
 * onClick.
 */
final class CMPayMentClickListener4 extends DebouncingOnClickListener {
  final CMPayMentActivity$$ViewBinder binder;
  final CMPayMentActivity activity;

  CMPayMentClickListener4(CMPayMentActivity$$ViewBinder paramCMPayMentActivity$$ViewBinder, CMPayMentActivity paramCMPayMentActivity) {
      binder = paramCMPayMentActivity$$ViewBinder;
      activity = paramCMPayMentActivity;
  }

  @Override
  public final void doClick(View paramView)
  {
      activity.onClick(paramView);
  }
}
