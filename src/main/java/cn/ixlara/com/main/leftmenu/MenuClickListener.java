/*
 * Shared click handler for the left menu's header and tab rows. DebouncedClickListener passes
 * clicks to onClickEffective, which closes the drawer and starts a DrawerCloseWaiter thread that
 * reports the clicked view once the drawer has shut. Clicks are ignored until
 * setOnMenuClickListener supplies the drawer.
 */
package cn.ixlara.com.main.leftmenu;

import android.view.View;

import cn.ixlara.com.R;

import com.ixlara.corelibrary.click.DebouncedClickListener;

/**
 * Description:条目事件监听
 */
final class MenuClickListener extends DebouncedClickListener {
    /**
     * DrawerCloseWaiter reaches the drawer and messageHandler through this reference.
     */
    final LeftMenuView menuView;

    MenuClickListener(LeftMenuView view) {
        menuView = view;

    }

    @Override
    public final void onClickEffective(View v) {
        //先关闭侧滑菜单，等侧滑菜单关闭后再发消息
        if (menuView.drawerLayout != null) {
            menuView.drawerLayout.closeDrawer(menuView.drawerLayout.findViewById(R.id.left_menu));
            new Thread(new DrawerCloseWaiter(this,v)).start();
        }
    }
}
