/*
 * Debounced ButterKnife click listener for the btn_to_pay view; each accepted click hands the view
 * to IMPayMentActivity.onClick, which starts the chapter payment for that id.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class IMPayMentPayBtnListener extends DebouncingOnClickListener {
  final IMPayMentActivity$$ViewBinder binder;
  final IMPayMentActivity activity;

  IMPayMentPayBtnListener(IMPayMentActivity$$ViewBinder paramIMPayMentActivity$$ViewBinder, IMPayMentActivity paramIMPayMentActivity) {
      binder = paramIMPayMentActivity$$ViewBinder;
      activity = paramIMPayMentActivity;
  }

  @Override
  public final void doClick(View paramView)
  {
      activity.onClick(paramView);
  }
}
