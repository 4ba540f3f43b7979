/*
 * Handles a tap on the near-read entry of the shelf popup: it dismisses the popup, flips the
 * stored "ISNEARREAD" flag when the entry's image currently holds a drawable, then reports
 * position 1 to the shelf item listener.
 */
package cn.ixlara.com.widget;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;
import com.ixlara.corelibrary.utils.Prefs;

final class NearReadClickListener extends DebouncedClickListener {

    final ShelfPopupWindow popupWindow;
    final ShelfItemClickListener     itemListener;

    NearReadClickListener(ShelfPopupWindow popupWindow, ShelfItemClickListener itemListener) {
        this.popupWindow = popupWindow;
        this.itemListener = itemListener;
    }

    @Override public final void onClickEffective(View v) {
        popupWindow.dismiss();
        // With a null drawable the stored flag is left as it is; position 1 is reported either
        // way.
        if (popupWindow.nearReadImg.getDrawable() != null){

            if(Prefs.getBoolean("ISNEARREAD", false)){
                Prefs.putBoolean("ISNEARREAD", false);
            }else{
                Prefs.putBoolean("ISNEARREAD", true);
            }
        }
        itemListener.onItemClick(1);
    }
}
