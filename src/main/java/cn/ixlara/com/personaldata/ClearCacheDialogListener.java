/*
 * On any dialog button press (which is not checked), wraps this listener and the dialog in a
 * LogoutHandler, then starts a new thread running a LogoutRunnable given both.
 */
package cn.ixlara.com.personaldata;

import android.content.DialogInterface;

final class ClearCacheDialogListener implements DialogInterface.OnClickListener {
  final SetActivity activity;

  ClearCacheDialogListener(SetActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    LogoutHandler handler = new LogoutHandler(this, dialog);
    new Thread(new LogoutRunnable(this, handler)).start();
  }
}
