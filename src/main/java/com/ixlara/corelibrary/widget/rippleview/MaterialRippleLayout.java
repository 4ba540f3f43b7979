/*
 * Draws a fading circle over the children each time a finger goes down on the enabled layout.
 * dispatchTouchEvent starts a ValueAnimator that runs from 0 to 1 and, on each frame, sets the
 * circle's radius and the paint's alpha from the fraction, then invalidates. dispatchDraw paints
 * the circle after the children whenever the radius is above 0.
 */
package com.ixlara.corelibrary.widget.rippleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixlara.corelibrary.R;

/**
 * A FrameLayout that draws a ripple over its children from where it is touched: a circle in
 * R.color.ripple_selected that grows to the farthest corner and then fades. The touch still goes
 * on to the children.
 */
public class MaterialRippleLayout extends FrameLayout {
    private static final long RIPPLE_DURATION = 400;
    /** Share of the animation spent growing; the rest fades. */
    private static final float GROW_PART = 0.7f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int baseAlpha;
    private float rippleX;
    private float rippleY;
    private float radius;
    private ValueAnimator animator;

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.ripple_selected));
        // The alpha of the resource colour, which the fade scales down from.
        baseAlpha = paint.getAlpha();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture starts a ripple, and a disabled layout never shows
        // one.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled()) {
            startRipple(ev.getX(), ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRipple(float x, float y) {
        rippleX = x;
        rippleY = y;
        // Distance to the farthest corner; e.g. a touch at (30, 20) in a 200x100 layout gives dx
        // 170, dy 80 and a radius of about 187.9.
        float dx = Math.max(x, getWidth() - x);
        float dy = Math.max(y, getHeight() - y);
        final float maxRadius = (float) Math.hypot(dx, dy);
        if (animator != null) {
            // A new touch stops the old ripple, so only one circle is ever drawn.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(RIPPLE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                // The radius reaches its maximum at fraction 0.7; e.g. fraction 0.35 gives half
                // the maximum radius.
                radius = maxRadius * Math.min(1f, fraction / GROW_PART);
                // Full alpha while growing, then falling to 0; e.g. fraction 0.85 gives (0.15 /
                // 0.3) = half the base alpha.
                float fade = fraction <= GROW_PART ? 1f : (1f - fraction) / (1f - GROW_PART);
                paint.setAlpha((int) (baseAlpha * fade));
                if (fraction >= 1f) {
                    // Clearing the radius at the end stops dispatchDraw from painting a
                    // transparent circle afterwards.
                    radius = 0;
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the ripple lies over them.
        super.dispatchDraw(canvas);
        if (radius > 0) {
            canvas.drawCircle(rippleX, rippleY, radius, paint);
        }
    }
}
