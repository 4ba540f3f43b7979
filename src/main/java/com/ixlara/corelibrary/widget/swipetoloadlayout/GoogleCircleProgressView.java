/*
 * Draws a rotating arc that grows and shrinks, stroked in one colour per cycle from the
 * gplus_colors array. It is sized to a 40dp square unless the parent forces a size. Every frame is
 * worked out from the time elapsed since construction, so nothing is kept between frames. onDraw
 * asks for the next frame only while the view is shown, and onVisibilityChanged restarts the loop
 * when the view becomes shown again.
 */
package com.ixlara.corelibrary.widget.swipetoloadlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.ixlara.corelibrary.R;

/**
 * A spinning progress arc in the colours of R.array.gplus_colors, one colour a turn. It spins
 * while it is shown and stops drawing new frames when it is not.
 */
public class GoogleCircleProgressView extends View {
    /** One grow-and-shrink cycle of the arc. */
    private static final long CYCLE_MS = 1333;
    /**
     * Sweep angles in degrees; within each cycle the arc's length swings from the first up to the
     * second and back.
     */
    private static final float MIN_SWEEP = 20f;
    private static final float MAX_SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int[] colors;
    /**
     * Fixed at construction, so the animation phase depends on how long the view has existed, not
     * on when it was first shown.
     */
    private final long startTime = AnimationUtils.currentAnimationTimeMillis();

    public GoogleCircleProgressView(Context context) {
        this(context, null);
    }

    public GoogleCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = getResources().obtainTypedArray(R.array.gplus_colors);
        colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            // An entry that is not a colour reads as 0, a fully transparent colour.
            colors[i] = array.getColor(i, 0);
        }
        array.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A 3dp stroke converted to pixels; the arc is inset by this width.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        // resolveSize gives 40dp when the spec is unspecified, the smaller of 40dp and the limit
        // under AT_MOST, and the given size when exact.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long elapsed = AnimationUtils.currentAnimationTimeMillis() - startTime;
        long cycle = elapsed / CYCLE_MS;
        // Example: elapsed 2000 ms gives cycle 1 and fraction 667/1333, about 0.5, where the arc
        // is near its longest.
        float fraction = (elapsed % CYCLE_MS) / (float) CYCLE_MS;
        // The arc grows in the first half of a cycle and shrinks in the second, while turning.
        float grow = fraction < 0.5f ? fraction * 2 : (1 - fraction) * 2;
        // Example: grow 0 gives 20 degrees and grow 1 gives 270.
        float sweep = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * grow;
        // The base angle makes a full turn every 2000 ms, and each finished cycle adds another 250
        // degrees to the start.
        float start = (elapsed % 2000) * 360f / 2000 + cycle * (MAX_SWEEP - MIN_SWEEP);
        paint.setColor(colors[(int) (cycle % colors.length)]);
        // Insetting by the stroke width keeps the round-capped stroke inside the bounds.
        float inset = paint.getStrokeWidth();
        // The oval is the largest square that fits the padded area, centred in it.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(oval, start, sweep, false, paint);
        if (isShown()) {
            // Asking for the next frame only while shown ends the loop once this view or an
            // ancestor is hidden.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown()) {
            // Restarts the frame loop that stopped while the view was hidden.
            invalidate();
        }
    }
}
