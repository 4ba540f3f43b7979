/*
 * Sends a click to SetActivity.cancel(); the DebouncingOnClickListener base drops repeat clicks
 * that arrive before the earlier click's handling has finished.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelClickListener extends DebouncingOnClickListener {
  final SetActivity$$ViewBinder binder;

  final SetActivity activity;

  CancelClickListener(SetActivity$$ViewBinder binder, SetActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.cancel();
  }
}
