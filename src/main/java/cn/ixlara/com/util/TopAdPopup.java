package cn.ixlara.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.ixlara.com.R;

/**
 * The pushed ad's popup: the width of the screen, sliding in at its top.
 */
public class TopAdPopup extends PopupWindow {

    public TopAdPopup(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        setAnimationStyle(R.style.TopAdPopupAnimation);
    }

    /**
     * Shows the popup at the top of the window of the activity the view belongs to; nothing when
     * that activity is finishing.
     */
    public void showFromTop(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
    }
}
