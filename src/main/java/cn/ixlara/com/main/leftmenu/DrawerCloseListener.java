/*
 * Closes the left-menu drawer on a debounced click, then starts a thread that waits for the drawer
 * to finish closing before the stored position is sent on; nothing happens while drawerLayout is
 * null.
 */
package cn.ixlara.com.main.leftmenu;

import android.view.View;

import cn.ixlara.com.R;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class DrawerCloseListener extends DebouncedClickListener {
    final LeftMenuView menuView;
    final int position;

    DrawerCloseListener(LeftMenuView leftMenuView, int i) {
        this.menuView = leftMenuView;
        this.position = i;
    }

    @Override
    public final void onClickEffective(View v) {
        if (menuView.drawerLayout != null) {
            menuView.drawerLayout.closeDrawer(menuView.drawerLayout.findViewById(R.id.left_menu));
            new Thread(new DrawerCloseWaiter2(this)).start();
        }
    }
}
