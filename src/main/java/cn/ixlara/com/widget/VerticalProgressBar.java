/*
 * Draws a ProgressBar vertically. Measurement swaps the width and height specs so the horizontal
 * bar logic sizes it sideways. Drawing rotates the canvas a quarter turn and shifts it back into
 * view, and new sizes reach super with width and height swapped.
 */
package cn.ixlara.com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VerticalProgressBar extends ProgressBar {
	public VerticalProgressBar(final Context context) {
		super(context);
	}

	public VerticalProgressBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalProgressBar(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected synchronized void onDraw(final Canvas canvas) {
		canvas.rotate(-90);
		// Rotating by -90 alone would put the bar above the view; shifting by -height brings it
		// back, so in a 20 by 200 view progress grows from the bottom up.
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	protected synchronized void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// The specs are passed swapped so that super measures the bar as if it lay horizontally;
		// its result is swapped back.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		// Super receives the new height as width and the new width as height, matching the rotated
		// canvas that onDraw uses.
		super.onSizeChanged(h, w, oldw, oldh);
	}

}
