/*
 * Resolves its width from the parent's spec and measures the LinearLayout with that exact size on
 * both axes. getDefaultSize turns an UNSPECIFIED width into 0.
 */
package cn.ixlara.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 高度等于宽度
 */
public class CustomSquareView extends LinearLayout {
    public CustomSquareView(Context context) {
        super(context);
    }

    public CustomSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // The spec is a plain int, so reusing it gives the height the same EXACTLY mode and size,
        // e.g. 480 by 480.
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
