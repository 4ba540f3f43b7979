/*
 * Forwards a click to AboutUsActivity.official(); the ButterKnife debouncing base class ignores
 * further clicks that arrive while one is still being handled.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AboutUsOfficialClickListener extends DebouncingOnClickListener {
  final AboutUsActivity$$ViewBinder binder;

  final AboutUsActivity activity;

  AboutUsOfficialClickListener(AboutUsActivity$$ViewBinder binder, AboutUsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.official();
  }
}
