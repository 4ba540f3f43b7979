/*
 * Dismisses the shelf popup and reports position 5 to the listener, unless the popup's mode is 21,
 * in which case it only dismisses.
 */
package cn.ixlara.com.widget;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class ShelfPopupItem5Listener extends DebouncedClickListener {

    final ShelfPopupWindow popupWindow;
    final ShelfItemClickListener     itemListener;

    ShelfPopupItem5Listener(ShelfPopupWindow popupWindow, ShelfItemClickListener itemListener) {
        this.popupWindow = popupWindow;
        this.itemListener = itemListener;
    }

    @Override public final void onClickEffective(View v) {
        popupWindow.dismiss();
        if (popupWindow.mode != 21){
            itemListener.onItemClick(5);
        }
    }
}
