/*
 * Runs the remote logout through the settings presenter's quitCMLogin. Only when that returns true
 * does it post message 0 to the given handler. With a LogoutHandler, that message triggers the
 * local cleanup on the handler's thread. A false result sends nothing, so no local cleanup
 * happens.
 */
package cn.ixlara.com.personaldata;

import android.os.Handler;

final class LogoutRunnable implements Runnable {
    final ClearCacheDialogListener owner;
    final Handler                  handler;

    LogoutRunnable(ClearCacheDialogListener owner, Handler handler) {this.owner = owner;
        this.handler = handler;}

    @Override
    public final void run() {
        if (owner.activity.settingPresenter.quitCMLogin()) {
            handler.sendEmptyMessage(0);
        }
    }
}
