/*
 * Shows a floating bar for a text selection and passes each tap to a HighlightMenuListener, along
 * with the chapter, the selection and the stored highlight the bar holds. The constructor inflates
 * the bar, wires its buttons to onClick and then calls setData. setData can be called again to
 * retarget the same window, and show then places it next to the touch point. Of the buttons, only
 * a colour tap dismisses the bar from this class.
 */
package cn.ixlara.com.widget.bookmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.ixlara.com.R;

import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;

import java.util.List;

/**
 * The bar over a text selection: four highlight colours, clear (for a stored highlight), copy and
 * share.
 */
public class BookSelectedPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * COLOR_IDS and COLORS are parallel arrays: the button at index i applies the colour resource
     * at the same index, so both must keep the same length and order.
     */
    private static final int[] COLOR_IDS = {R.id.selected_color_0, R.id.selected_color_1, R.id.selected_color_2,
            R.id.selected_color_3};
    private static final int[] COLORS = {R.color.highlight_yellow, R.color.highlight_green, R.color.highlight_blue,
            R.color.highlight_red};

    private final View content;
    private String chapterId;
    private String chapterTitle;
    private List<DrawArea> selection;
    private HighLightTextEntity highLight;
    private HighlightMenuListener listener;

    public BookSelectedPopupWindow(Context context, String chapterId, String chapterTitle, List<DrawArea> selection,
                                   HighLightTextEntity highLight, HighlightMenuListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_book_selected, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content = getContentView();
        for (int id : COLOR_IDS) {
            content.findViewById(id).setOnClickListener(this);
        }
        content.findViewById(R.id.selected_clear).setOnClickListener(this);
        content.findViewById(R.id.selected_copy).setOnClickListener(this);
        content.findViewById(R.id.selected_share).setOnClickListener(this);
        // A transparent background is set together with setOutsideTouchable; a PopupWindow without
        // a background drawable may ignore touches outside it on some platform versions.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setData(chapterId, chapterTitle, selection, highLight, listener);
    }

    /** The selection the bar acts on; highLight is the stored highlight it is, or null. */
    public void setData(String chapterId, String chapterTitle, List<DrawArea> selection,
                       HighLightTextEntity highLight, HighlightMenuListener listener) {
        this.chapterId = chapterId;
        this.chapterTitle = chapterTitle;
        this.selection = selection;
        this.highLight = highLight;
        this.listener = listener;
        // The clear button is hidden when highLight is null and shown again when setData is later
        // called with a stored highlight.
        content.findViewById(R.id.selected_clear).setVisibility(highLight == null ? View.GONE : View.VISIBLE);
    }

    /** Shows the bar over the point (x, y) of parent, or under it near the top of the screen. */
    public void show(View parent, float x, float y) {
        // Measured with unspecified specs so the wrap-content size is known before the popup has
        // been laid out.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = content.getMeasuredHeight();
        // The bar goes two heights above y, or one height below y if that would pass the top. For
        // example, with height 40 and y 60, 60 - 80 is below 0, so top is 100; with y 300, top is
        // 220.
        int top = (int) y - height * 2 < 0 ? (int) y + height : (int) y - height * 2;
        // Centres the bar on x and clamps it to 0 at the left edge: x 10 with width 200 gives
        // max(0, -90) = 0.
        int left = Math.max(0, (int) x - content.getMeasuredWidth() / 2);
        showAtLocation(parent, Gravity.TOP | Gravity.LEFT, left, top);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.selected_clear) {
            listener.onClearColor(chapterId, selection, highLight);
        } else if (id == R.id.selected_copy) {
            listener.onCopy(chapterId, chapterTitle, selection);
        } else if (id == R.id.selected_share) {
            listener.onShare(chapterId, chapterTitle, selection);
        } else {
            for (int i = 0; i < COLOR_IDS.length; i++) {
                if (COLOR_IDS[i] == id) {
                    // getColor resolves the resource to an ARGB int, and that int is what the
                    // listener receives. highLight is passed along as is and is null for a new
                    // selection.
                    listener.onDrawColor(chapterId, selection, view.getResources().getColor(COLORS[i]), highLight);
                    dismiss();
                }
            }
        }
    }
}
