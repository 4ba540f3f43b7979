package com.ixlara.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ixlara.reader.view.PageBitmapCache;

/**
 * No motion: the page turned to is shown whole once the turn is going through.
 */
public final class NoneAnimation extends PageAnimation {

    public NoneAnimation(PageBitmapCache cache) {
        super(cache);
    }

    @Override
    void drawPages(Canvas canvas, Bitmap current, Bitmap target, boolean forward, int offset) {
        canvas.drawBitmap(getMode() == ScrollMode.Intermediate ? target : current, 0, 0, null);
    }
}
