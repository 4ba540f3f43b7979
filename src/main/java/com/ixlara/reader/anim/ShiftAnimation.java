package com.ixlara.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

import com.ixlara.reader.view.PageBitmapCache;

/**
 * The upper page moves over the one beneath: turning forward the current page leaves to the
 * left, turning back the previous page comes in from the left. Its moving edge casts a shadow.
 */
public final class ShiftAnimation extends PageAnimation {

    private final GradientDrawable shadow;

    public ShiftAnimation(PageBitmapCache cache, int w, int h, boolean night) {
        super(cache);
        width = w;
        height = h;
        shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{night ? 0xAA000000 : 0x66000000, 0x00000000});
    }

    /**
     * The page is held by the middle of its side: the corner is at mid-height of the touched half.
     */
    public void calcCornerCenter(int x, int y) {
        cornerX = x <= width / 2 ? 0 : width;
        cornerY = height / 2;
    }

    @Override
    void drawPages(Canvas canvas, Bitmap current, Bitmap target, boolean forward, int offset) {
        Bitmap under = forward ? target : current;
        Bitmap over = forward ? current : target;
        int left = forward ? offset : offset - width;
        canvas.drawBitmap(under, 0, 0, null);
        canvas.drawBitmap(over, left, 0, null);
        int edge = left + width;
        shadow.setBounds(edge, 0, edge + Math.max(1, width / 30), height);
        shadow.draw(canvas);
    }
}
