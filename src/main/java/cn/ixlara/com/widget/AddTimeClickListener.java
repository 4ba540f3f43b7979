/*
 * Handles a tap on the add-time entry of the shelf popup: it dismisses the popup, flips the stored
 * "ADD_TIME" flag when the entry's image currently holds a drawable, then reports position 4 to
 * the shelf item listener.
 */
package cn.ixlara.com.widget;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;
import com.ixlara.corelibrary.utils.Prefs;

final class AddTimeClickListener extends DebouncedClickListener {

    final ShelfPopupWindow popupWindow;
    final ShelfItemClickListener     itemListener;

    AddTimeClickListener(ShelfPopupWindow popupWindow, ShelfItemClickListener itemListener) {
        this.popupWindow = popupWindow;
        this.itemListener = itemListener;
    }

    @Override public final void onClickEffective(View v) {
        popupWindow.dismiss();
        // A null drawable means the entry shows no indicator, so the preference keeps its value
        // and only the item click is forwarded.
        if (popupWindow.addTimeImg.getDrawable() != null){

            if(Prefs.getBoolean("ADD_TIME", false)){
                Prefs.putBoolean("ADD_TIME", false);
            }else{
                Prefs.putBoolean("ADD_TIME", true);
            }
        }

        itemListener.onItemClick(4);
    }
}
