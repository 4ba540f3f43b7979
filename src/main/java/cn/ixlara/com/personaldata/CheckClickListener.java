/*
 * Sends a click to SetActivity.check(); ButterKnife's DebouncingOnClickListener base ignores
 * further clicks that arrive while an earlier one is still being handled.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CheckClickListener extends DebouncingOnClickListener {
  final SetActivity$$ViewBinder binder;

  final SetActivity activity;

  CheckClickListener(SetActivity$$ViewBinder binder, SetActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.check();
  }
}
