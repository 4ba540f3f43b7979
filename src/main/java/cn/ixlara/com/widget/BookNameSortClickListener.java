/*
 * Handles a tap on the book-name sort entry of the shelf popup: it dismisses the popup, flips the
 * stored "ISSORTING" flag when the entry's image currently holds a drawable, then reports position
 * 3 to the shelf item listener.
 */
package cn.ixlara.com.widget;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;
import com.ixlara.corelibrary.utils.Prefs;

final class BookNameSortClickListener extends DebouncedClickListener {

    final ShelfPopupWindow popupWindow;
    final ShelfItemClickListener     itemListener;

    BookNameSortClickListener(ShelfPopupWindow popupWindow, ShelfItemClickListener itemListener) {
        this.popupWindow = popupWindow;
        this.itemListener = itemListener;
    }

    @Override public final void onClickEffective(View v) {
        popupWindow.dismiss();
        // With a null drawable the stored flag is left as it is; the item click at position 3 is
        // reported either way.
        if (popupWindow.bookNameImg.getDrawable() != null){

            if(Prefs.getBoolean("ISSORTING", false)){
                Prefs.putBoolean("ISSORTING", false);
            }else{
                Prefs.put("ISSORTING", true);
            }
        }

        itemListener.onItemClick(3);
    }
}
