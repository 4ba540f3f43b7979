/*
 * Resolves its own width from the parent's spec, then measures the LinearLayout with exact width
 * and height specs derived from that width, so any height from XML or the parent is ignored.
 */
package cn.ixlara.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 高度固定为宽度的一半
 */
public class CustomBookListView extends LinearLayout {
    public CustomBookListView(Context context) {
        super(context);
    }

    public CustomBookListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBookListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Integer division: a width of 720 gives 360, and 721 also gives 360.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize / 2, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
