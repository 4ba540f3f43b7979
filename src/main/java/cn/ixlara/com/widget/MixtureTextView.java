/*
 * Draws one string around the child views of a RelativeLayout. onMeasure runs layoutText without a
 * canvas to find the text's height and grows the measured height to it. onDraw runs the same pass
 * with the canvas, so both break the text identically. The child bounds used are those of the last
 * layout.
 */
package cn.ixlara.com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A text that flows around the views placed in it: each line takes the free stretches between
 * the children it meets, left to right, and the layout grows to hold the whole text.
 */
public class MixtureTextView extends RelativeLayout {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textHeight;

    public MixtureTextView(Context context) {
        this(context, null);
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getMeasuredWidth is valid only after super.onMeasure. The height only grows, never below
        // what the children need.
        textHeight = layoutText(null);
        if (textHeight > getMeasuredHeight()) {
            setMeasuredDimension(getMeasuredWidth(), textHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutText(canvas);
    }

    /**
     * Lays the text out line by line, drawing it when canvas is given; returns the height used.
     */
    private int layoutText(Canvas canvas) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int lineHeight = fm.descent - fm.ascent;
        int left = getPaddingLeft();
        int right = getMeasuredWidth() - getPaddingRight();
        int y = getPaddingTop();
        int start = 0;
        while (start < text.length() && right > left) {
            List<Rect> blocked = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // A child that is not GONE blocks this line when it overlaps the band from y to y
                // + lineHeight.
                if (child.getVisibility() != GONE && child.getBottom() > y && child.getTop() < y + lineHeight) {
                    blocked.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
                }
            }
            Collections.sort(blocked, new RectLeftComparator(this));
            int x = left;
            int lineStart = start;
            // Runs one step past the last rect, so the stretch after the last child, up to right,
            // is filled too. Each stretch ends at the next rect's left, and after a rect x jumps
            // to its right.
            for (int i = 0; i <= blocked.size() && start < text.length(); i++) {
                int end = i < blocked.size() ? Math.min(blocked.get(i).left, right) : right;
                if (end > x) {
                    // Fits as many characters as the stretch allows. It returns 0 when not even
                    // one fits, leaving start for the next stretch or line.
                    int count = paint.breakText(text, start, text.length(), true, end - x, null);
                    if (canvas != null && count > 0) {
                        canvas.drawText(text, start, start + count, x, y - fm.ascent, paint);
                    }
                    start += count;
                }
                if (i < blocked.size()) {
                    x = Math.max(x, blocked.get(i).right);
                }
            }
            // If no text was placed on a line with no children, one character is wider than the
            // whole line; stopping here keeps the loop from running forever.
            if (start == lineStart && blocked.isEmpty()) {
                break;
            }
            y += lineHeight;
        }
        return y + getPaddingBottom();
    }
}
