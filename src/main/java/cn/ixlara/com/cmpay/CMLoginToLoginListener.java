/*
 * Debounced ButterKnife click listener built with the login activity's view binder; each accepted
 * click calls ToLogin on the activity, whatever view was clicked.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CMLoginToLoginListener extends DebouncingOnClickListener {
  final CMLoginActivity$$ViewBinder binder;
  final CMLoginActivity activity;

  CMLoginToLoginListener(CMLoginActivity$$ViewBinder paramCMLoginActivity$$ViewBinder, CMLoginActivity paramCMLoginActivity) {
      binder = paramCMLoginActivity$$ViewBinder;
      activity = paramCMLoginActivity;
  }

  @Override
  public final void doClick(View paramView)
  {
      activity.ToLogin();
  }
}
