/*
 * Draws section headers and dividers for a RecyclerView. getItemOffsets reserves a title-height
 * gap above each position found in keys and a divider-height gap above every other row. onDraw
 * paints into those gaps under the rows, and onDrawOver paints the current section's title on top,
 * at the list's top edge. Both draw passes read the theme flag each time, so a theme switch shows
 * on the next redraw. The floating title is drawn only under a LinearLayoutManager.
 */
package cn.ixlara.com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Section titles for a vertical list: a title bar above each position in keys, a thin divider
 * between the other rows, and the current section's title floating at the top while its rows
 * scroll under it.
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final Paint dividerPaint = new Paint();
    private final Paint titleBgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dividerHeight;
    private final int dividerInset;
    /**
     * Maps adapter position to section title. Every offset and draw pass reads it, so it must
     * match the adapter's current positions.
     */
    private Map<Integer, String> keys = new HashMap<>();
    /**
     * In pixels: the constructor sets 24dp, and setmTitleHeight stores its pixel value without
     * converting it.
     */
    private int mTitleHeight;

    /**
     * @param dividerColor  the colour of the dividers
     * @param dividerHeight the dividers' height in dp
     * @param dividerInset  the dividers' left inset in dp
     */
    public FloatingItemDecoration(Context context, int dividerColor, float dividerHeight, float dividerInset) {
        this.context = context;
        dividerPaint.setColor(dividerColor);
        this.dividerHeight = (int) dp(dividerHeight);
        this.dividerInset = (int) dp(dividerInset);
        this.mTitleHeight = (int) dp(24);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public void setKeys(Map<Integer, String> keys) {
        // A null map becomes empty, which turns titles off and makes onDrawOver return at once. A
        // given map is stored as is.
        this.keys = keys == null ? new HashMap<Integer, String>() : keys;
    }

    public void setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
    }

    private void applyTheme() {
        boolean dark = IMReadApplication.darkTheme;
        titleBgPaint.setColor(context.getResources().getColor(dark ? R.color.dark_item_bg_color : R.color.light_item_bg_color));
        textPaint.setColor(context.getResources().getColor(dark ? R.color.font_tip_color_dark : R.color.font_tip_color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, keys.containsKey(position) ? mTitleHeight : dividerHeight, 0, 0);
    }

    private void drawTitle(Canvas c, int left, int right, int bottom, String title) {
        c.drawRect(left, bottom - mTitleHeight, right, bottom, titleBgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text vertically in the bar. With a 48px bar, ascent -20 and descent 5, the
        // baseline is bottom - 24 + 7.5, so the glyphs span bottom - 36.5 to bottom - 11.5,
        // centred at bottom - 24.
        float baseline = bottom - mTitleHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(title, left + dp(16), baseline, textPaint);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        applyTheme();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The reserved gap lies above the top margin, so the band ends at the child's top
            // minus that margin.
            int top = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            if (keys.containsKey(position)) {
                drawTitle(c, left, right, top, keys.get(position));
            } else {
                c.drawRect(left + dividerInset, top - dividerHeight, right, top, dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || keys.isEmpty()) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        // The title of the section the first visible row belongs to.
        String title = null;
        int start = -1;
        // Picks the largest key not above first. With keys 0 and 5, first 7 gives key 5's title
        // and first 3 gives key 0's. If the first row comes before every key, title stays null and
        // nothing is drawn.
        for (Map.Entry<Integer, String> key : keys.entrySet()) {
            if (key.getKey() <= first && key.getKey() > start) {
                start = key.getKey();
                title = key.getValue();
            }
        }
        if (title == null) {
            return;
        }
        applyTheme();
        int bottom = mTitleHeight;
        // The next section's title pushes the floating one up as it arrives.
        View firstView = parent.findViewHolderForAdapterPosition(first) == null ? null
                : parent.findViewHolderForAdapterPosition(first).itemView;
        // When the row after first opens a new section and first's bottom has risen above the
        // bar's height, the bar's bottom follows it. With a 48px bar and a bottom at 30, the bar
        // is drawn from -18 to 30, pushed up by the arriving title.
        if (firstView != null && keys.containsKey(first + 1) && firstView.getBottom() < mTitleHeight) {
            bottom = firstView.getBottom();
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), bottom, title);
    }
}
