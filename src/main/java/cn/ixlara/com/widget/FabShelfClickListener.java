/*
 * Forwards a shelf tap to the FabActionListener, then closes the FABMenu's inner menu with
 * animation when that menu is present.
 */
package cn.ixlara.com.widget;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class FabShelfClickListener extends DebouncedClickListener {

    final FABMenu     menu;
    final FabActionListener actionListener;

    FabShelfClickListener(FABMenu menu, FabActionListener actionListener) {
        this.menu = menu;
        this.actionListener = actionListener;
    }

    @Override public final void onClickEffective(View v) {
        actionListener.onShelfClick();
        // The null check lets the shelf action run even when the inner menu is null, skipping only
        // the close.
        if (menu.menu != null) {
            menu.menu.close(true);
        }
    }
}
