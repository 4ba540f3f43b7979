/*
 * Dismisses the shelf popup when a touch is lifted above the top of the pop_layout view inside
 * anchorView, and consumes every touch event.
 */
package cn.ixlara.com.widget;

import android.view.MotionEvent;
import android.view.View;

import cn.ixlara.com.R;

final class PopupOutsideTouchListener implements View.OnTouchListener {

    final ShelfPopupWindow popupWindow;
    final View       anchorView;

    PopupOutsideTouchListener(ShelfPopupWindow popupWindow, View anchorView) {
        this.popupWindow = popupWindow;
        this.anchorView = anchorView;
    }

    @Override public final boolean onTouch(View v, MotionEvent event) {
        // The top is read again on every event, so it follows layout changes; y is in the touched
        // view's coordinates.
        final int height = anchorView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popupWindow.dismiss();
            }
        }
        // Returning true consumes all events, including those that do not dismiss the popup.
        return true;
    }
}
