/*
 * Resolves its width from the parent's spec, then re-measures the RelativeLayout with that exact
 * width and a height derived from it. Any height request is overridden.
 */
package cn.ixlara.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 高度固定为宽度的4/3
 */
public class CustomBookView extends RelativeLayout {
	public CustomBookView(Context context) {
		super(context);
	}

	public CustomBookView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomBookView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

		int childWidthSize = getMeasuredWidth();

		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
		// Multiplying before dividing keeps precision: width 300 gives 400, and width 301 gives
		// 1204 / 3 = 401.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize * 4 / 3, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
