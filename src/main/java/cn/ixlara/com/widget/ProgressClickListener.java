/*
 * Handles a tap on the reading-progress entry of the shelf popup: it dismisses the popup, flips
 * the stored "ISPROGRESS" flag when the entry's image currently holds a drawable, then reports
 * position 2 to the shelf item listener.
 */
package cn.ixlara.com.widget;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;
import com.ixlara.corelibrary.utils.Prefs;

final class ProgressClickListener extends DebouncedClickListener {

    final ShelfPopupWindow popupWindow;
    final ShelfItemClickListener     itemListener;

    ProgressClickListener(ShelfPopupWindow popupWindow, ShelfItemClickListener itemListener) {
        this.popupWindow = popupWindow;
        this.itemListener = itemListener;
    }

    @Override public final void onClickEffective(View v) {
        popupWindow.dismiss();
        // With a null drawable the stored flag is left as it is; position 2 is reported either
        // way.
        if (popupWindow.progressReadImg.getDrawable() != null) {
            if (Prefs.getBoolean("ISPROGRESS", false)) {
                Prefs.putBoolean("ISPROGRESS", false);
            } else {
                Prefs.putBoolean("ISPROGRESS", true);
            }
        }
        itemListener.onItemClick(2);
    }
}
