package cn.ixlara.com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import cn.ixlara.com.R;

/**
 * The green tick that the permission screen plays once every permission is granted: a ring with a
 * check mark whose two strokes grow, overshoot and settle as {@link TickAnimation} sets them. The
 * short stroke is checkLength long, the long one circleSweep long, both in units of the view's
 * size; the short stroke grows from its free end while drawCheck is set, later it is drawn back
 * from the corner of the check.
 */
public class SuccessTickView extends View {

    private static final long DURATION = 750;

    boolean drawCheck;
    float checkLength;
    float circleSweep;
    final float checkLengthMax = 0.32f;
    final float checkLengthMin = 0.10f;
    final float checkLengthEnd = 0.22f;
    final float circleSweepMax = 0.55f;
    final float circleSweepEnd = 0.45f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TickAnimation tickAnimation = new TickAnimation(this);

    public SuccessTickView(Context context) {
        this(context, null);
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int green = getResources().getColor(R.color.main_tick_green);
        ringPaint.setColor(green);
        ringPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(green);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickAnimation.setDuration(DURATION);
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        tickAnimation.setAnimationListener(listener);
    }

    /**
     * Starts the tick from nothing; the listener hears its end.
     */
    public void startAnim() {
        checkLength = 0;
        circleSweep = 0;
        drawCheck = false;
        tickAnimation.reset();
        startAnimation(tickAnimation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 16f;
        ringPaint.setStrokeWidth(stroke);
        tickPaint.setStrokeWidth(stroke * 1.5f);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, size / 2f - stroke, ringPaint);

        // The corner of the check sits a little below and left of the centre; the short stroke
        // comes down to it at 45 degrees, the long one leaves it up to the right.
        float cornerX = cx - size * 0.08f;
        float cornerY = cy + size * 0.16f;
        float diag = (float) Math.sqrt(0.5);
        if (checkLength > 0) {
            float len = checkLength * size * diag;
            if (drawCheck) {
                float startX = cornerX - checkLengthMax * size * diag;
                float startY = cornerY - checkLengthMax * size * diag;
                canvas.drawLine(startX, startY, startX + len, startY + len, tickPaint);
            } else {
                canvas.drawLine(cornerX - len, cornerY - len, cornerX, cornerY, tickPaint);
            }
        }
        if (circleSweep > 0) {
            float len = circleSweep * size * diag;
            canvas.drawLine(cornerX, cornerY, cornerX + len, cornerY - len, tickPaint);
        }
    }
}
