package com.ixlara.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ixlara.reader.view.PageBitmapCache;

/**
 * Both pages slide side by side with the finger; the turn is done as soon as the finger lifts.
 */
public final class SlideAnimation extends PageAnimation {

    public SlideAnimation(PageBitmapCache cache) {
        super(cache);
    }

    @Override
    void drawPages(Canvas canvas, Bitmap current, Bitmap target, boolean forward, int offset) {
        canvas.drawBitmap(current, offset, 0, null);
        canvas.drawBitmap(target, forward ? offset + width : offset - width, 0, null);
    }
}
