/*
 * Adapts the float toolbar's item callbacks to FabMenuCallback, passing each clicked or
 * long-clicked MenuItem unchanged to onMenuItemClick or onMenuItemLongClick.
 */
package cn.ixlara.com.widget;

import android.view.MenuItem;

import com.ixlara.corelibrary.widget.floattoolbar.FloatToolbarItemListener;

/**
 * Implements the core library's FloatToolbarItemListener, so a toolbar can deliver its item events
 * through this adapter.
 */
final class FabMenuItemListener implements FloatToolbarItemListener {

    final FABMenu         menu;
    final FabMenuCallback callback;

    FabMenuItemListener(FABMenu menu, FabMenuCallback callback) {
        this.menu = menu;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(MenuItem item) {
        this.callback.onMenuItemClick(item);
    }

    @Override
    public final void onItemLongClick(MenuItem item) {
        this.callback.onMenuItemLongClick(item);
    }
}
