/*
 * Draws the image clipped to a circle: each draw rebuilds the clip path from the current size and
 * padding, applies it between a canvas save and restore, and lets the normal image drawing run
 * inside it.
 */
package com.ixlara.corelibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its image inside the largest circle that fits its content area (a
 * round avatar).
 */
public class RadianImage extends ImageView {
    private final Path clip = new Path();

    public RadianImage(Context context) {
        super(context);
    }

    public RadianImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        clip.reset();
        // Centre of the padded content box, radius half its shorter side; e.g. 100x60 content with
        // 10 left and top padding gives centre (60, 40) and radius 30.
        clip.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
