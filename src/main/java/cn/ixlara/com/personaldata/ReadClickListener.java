/*
 * Passes a click on to SetActivity.read(); the ButterKnife debouncing base drops repeat clicks
 * that arrive before the first click's handling has finished.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ReadClickListener extends DebouncingOnClickListener {
  final SetActivity$$ViewBinder binder;

  final SetActivity activity;

  ReadClickListener(SetActivity$$ViewBinder binder, SetActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.read();
  }
}
