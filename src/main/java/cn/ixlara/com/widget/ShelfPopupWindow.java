package cn.ixlara.com.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixlara.com.R;

import com.ixlara.corelibrary.utils.Prefs;

/**
 * The bookshelf's style and sort popup, a sheet at the bottom of the screen. Its rows report the
 * positions 1 (recently read), 2 (progress), 3 (book name), 4 (time added), 5 (covers) and 6
 * (list) to the {@link ShelfItemClickListener}. The current sort shows its direction arrow; picking
 * it again flips the direction. The current style is marked and picking it again does nothing.
 */
public class ShelfPopupWindow extends PopupWindow {

    /** The shelf style shown now (BOOK_SHELF_STYLE: 21 covers, 22 list). */
    final int mode;
    final ImageView nearReadImg;
    final ImageView progressReadImg;
    final ImageView bookNameImg;
    final ImageView addTimeImg;

    public ShelfPopupWindow(Activity activity, ShelfItemClickListener listener) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.lt_shelf_popup, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));

        mode = Prefs.getInt("BOOK_SHELF_STYLE", 21);
        int sort = Prefs.getInt("BOOK_SHELF_SORTING_TYPE", 23);
        nearReadImg = (ImageView) view.findViewById(R.id.popup_near_read_img);
        progressReadImg = (ImageView) view.findViewById(R.id.popup_progress_img);
        bookNameImg = (ImageView) view.findViewById(R.id.popup_book_name_img);
        addTimeImg = (ImageView) view.findViewById(R.id.popup_add_time_img);
        showArrow(nearReadImg, sort == 23, "ISNEARREAD");
        showArrow(progressReadImg, sort == 24, "ISPROGRESS");
        showArrow(bookNameImg, sort == 25, "ISSORTING");
        showArrow(addTimeImg, sort == 31, "ADD_TIME");
        int marked = activity.getResources().getColor(R.color.base_blue);
        ((TextView) view.findViewById(mode == 22 ? R.id.popup_style_list_text : R.id.popup_style_card_text)).setTextColor(marked);

        view.findViewById(R.id.popup_near_read).setOnClickListener(new NearReadClickListener(this, listener));
        view.findViewById(R.id.popup_progress).setOnClickListener(new ProgressClickListener(this, listener));
        view.findViewById(R.id.popup_book_name).setOnClickListener(new BookNameSortClickListener(this, listener));
        view.findViewById(R.id.popup_add_time).setOnClickListener(new AddTimeClickListener(this, listener));
        view.findViewById(R.id.popup_style_card).setOnClickListener(new ShelfPopupItem5Listener(this, listener));
        view.findViewById(R.id.popup_style_list).setOnClickListener(new ShelfPopupItem6Listener(this, listener));
        view.setOnTouchListener(new PopupOutsideTouchListener(this, view));
    }

    /**
     * Only the current sort's row holds an arrow; it points up while that sort's flag is set.
     */
    private static void showArrow(ImageView arrow, boolean current, String flagKey) {
        if (current) {
            arrow.setImageResource(Prefs.getBoolean(flagKey, false) ? R.drawable.icon_sort_up : R.drawable.icon_sort_down);
        } else {
            arrow.setImageDrawable(null);
        }
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
