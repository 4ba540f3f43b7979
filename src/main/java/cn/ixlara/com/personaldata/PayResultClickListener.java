/*
 * Forwards a click to PayResultActivity.paybtn(); the DebouncingOnClickListener base calls doClick
 * only once when several taps come in quick succession.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PayResultClickListener extends DebouncingOnClickListener {
  final PayResultActivity$$ViewBinder binder;

  final PayResultActivity activity;

  PayResultClickListener(PayResultActivity$$ViewBinder binder, PayResultActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.paybtn();
  }
}
