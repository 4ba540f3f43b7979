/*
 * Dismisses the shelf popup and reports position 6 to the listener, unless the popup's mode is 22,
 * in which case it only dismisses.
 */
package cn.ixlara.com.widget;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class ShelfPopupItem6Listener extends DebouncedClickListener {

    final ShelfPopupWindow popupWindow;
    final ShelfItemClickListener     itemListener;

    ShelfPopupItem6Listener(ShelfPopupWindow popupWindow, ShelfItemClickListener itemListener) {
        this.popupWindow = popupWindow;
        this.itemListener = itemListener;
    }

    @Override public final void onClickEffective(View v) {
        popupWindow.dismiss();
        if (popupWindow.mode != 22){
            itemListener.onItemClick(6);
        }
    }
}
