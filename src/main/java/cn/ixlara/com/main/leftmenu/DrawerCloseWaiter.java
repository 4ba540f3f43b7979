/*
 * Runs on a background thread that MenuClickListener starts after a click. It polls the left
 * drawer every 100 ms until the drawer no longer reports itself open. It then sends the clicked
 * view's id as an empty message to the menu view's messageHandler.
 */
package cn.ixlara.com.main.leftmenu;

import android.view.View;

import cn.ixlara.com.R;

/** Description:起线程处理关闭动画结束
 */
final class DrawerCloseWaiter implements Runnable{
    final MenuClickListener clickListener;
    final View view;
    DrawerCloseWaiter (MenuClickListener listener, View v){
        this.clickListener=listener;
        this.view=v;
    }
    @Override
    public final void run() {
        // The drawer view is looked up again on each pass. An interrupt is printed and polling
        // simply goes on.
        while (clickListener.menuView.drawerLayout.isDrawerOpen(clickListener.menuView.drawerLayout.findViewById(R.id.left_menu))) {//如果侧滑菜单没关闭，让线程休眠
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // sendEmptyMessage lets this worker thread pass the id to the handler's own thread, where
        // the message's what field identifies which row was clicked.
        clickListener.menuView.messageHandler.sendEmptyMessage(view.getId());
    }
}
