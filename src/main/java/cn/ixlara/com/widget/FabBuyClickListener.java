/*
 * Forwards a buy tap to the FabMenuCallback, then closes the FABMenu's inner menu with animation.
 */
package cn.ixlara.com.widget;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class FabBuyClickListener extends DebouncedClickListener {

    final FABMenu         menu;
    final FabMenuCallback callback;

    FabBuyClickListener(FABMenu menu, FabMenuCallback callback) {
        this.menu = menu;
        this.callback = callback;
    }

    @Override public final void onClickEffective(View v) {
        callback.onBuyClick();
        // The callback has already run, so the buy action still happens when the inner menu is
        // null.
        if (menu.menu != null) {
            menu.menu.close(true);
        }
    }
}
