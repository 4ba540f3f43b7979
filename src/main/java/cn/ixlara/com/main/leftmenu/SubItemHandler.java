/*
 * Passes each message's what code unchanged to the menu listener as a sub-item position, skipping
 * null messages and doing nothing while no listener is set.
 */
package cn.ixlara.com.main.leftmenu;

import android.os.Handler;
import android.os.Message;

final class SubItemHandler extends Handler {
    final LeftMenuView menuView;

    SubItemHandler(LeftMenuView leftMenuView) {
        this.menuView = leftMenuView;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg == null)
            return;

        if (menuView.menuClickListener != null)
            menuView.menuClickListener.onSubItemClick(msg.what);
    }
}
