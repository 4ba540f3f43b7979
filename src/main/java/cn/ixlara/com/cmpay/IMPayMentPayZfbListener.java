/*
 * Debounced ButterKnife click listener for the pay_zfb view; each accepted click hands the view to
 * IMPayMentActivity.onClick, which opens AiDouActivity for that id.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class IMPayMentPayZfbListener extends DebouncingOnClickListener {
  final IMPayMentActivity$$ViewBinder binder;
  final IMPayMentActivity activity;

  IMPayMentPayZfbListener(IMPayMentActivity$$ViewBinder paramIMPayMentActivity$$ViewBinder, IMPayMentActivity paramIMPayMentActivity) {
      binder = paramIMPayMentActivity$$ViewBinder;
      activity = paramIMPayMentActivity;
  }

  @Override
  public final void doClick(View paramView)
  {
      activity.onClick(paramView);
  }
}
