/*
 * Checks the left-menu drawer every 100 ms until it reports closed, then sends the listener's
 * position as an empty message to the menu view's update handler, so the menu action runs only
 * after the close.
 */
package cn.ixlara.com.main.leftmenu;

import cn.ixlara.com.R;

final class DrawerCloseWaiter2 implements Runnable {
    final DrawerCloseListener listener;

    DrawerCloseWaiter2(DrawerCloseListener drawerCloseListener) {
        this.listener = drawerCloseListener;
    }

    @Override
    public final void run() {
        while (listener.menuView.drawerLayout.isDrawerOpen(listener.menuView.drawerLayout.findViewById(R.id.left_menu))) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        listener.menuView.updateHandler.sendEmptyMessage(listener.position);
    }
}
