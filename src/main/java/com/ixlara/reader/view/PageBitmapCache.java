package com.ixlara.reader.view;

import android.graphics.Bitmap;

import com.ixlara.reader.widget.ReaderWidget;

/**
 * The drawn current, next and previous pages. A page is drawn by the widget the first time it is
 * asked for and kept until reset; after a turn, shift makes the page turned to the current one.
 */
public final class PageBitmapCache {

    private final ReaderWidget widget;
    private final Bitmap[] bitmaps = new Bitmap[ChapterCallback.values().length];
    private final boolean[] drawn = new boolean[ChapterCallback.values().length];
    private int width;
    private int height;

    public PageBitmapCache(ReaderWidget widget) {
        this.widget = widget;
    }

    /**
     * A new size drops every bitmap; they are made again at the new size when asked for.
     */
    public void setSize(int w, int h) {
        if (w == width && h == height) {
            return;
        }
        width = w;
        height = h;
        for (int i = 0; i < bitmaps.length; i++) {
            bitmaps[i] = null;
            drawn[i] = false;
        }
    }

    /**
     * The page in that direction, drawn now if it is not yet; null while the view has no size.
     */
    public Bitmap getBitmap(ChapterCallback direction) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        int i = direction.ordinal();
        if (bitmaps[i] == null) {
            bitmaps[i] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        if (!drawn[i]) {
            widget.drawOnBitmap(bitmaps[i], direction);
            drawn[i] = true;
        }
        return bitmaps[i];
    }

    /**
     * After a turn forward the next page becomes the current one and the current the previous one
     * (backward the other way round); the page turned to is drawn first if it is not yet, so its
     * bookmark state is known. Both neighbours are drawn again when next asked for.
     */
    public void shift(boolean forward) {
        ChapterCallback turnedTo = forward ? ChapterCallback.NEXT : ChapterCallback.PREVIOUS;
        if (getBitmap(turnedTo) == null) {
            return;
        }
        int current = ChapterCallback.CURRENT.ordinal();
        int target = turnedTo.ordinal();
        Bitmap shown = bitmaps[current];
        bitmaps[current] = bitmaps[target];
        drawn[current] = drawn[target];
        bitmaps[target] = shown;
        drawn[ChapterCallback.NEXT.ordinal()] = false;
        drawn[ChapterCallback.PREVIOUS.ordinal()] = false;
    }

    /**
     * Every page is drawn again when next asked for.
     */
    public void reset() {
        for (int i = 0; i < drawn.length; i++) {
            drawn[i] = false;
        }
    }
}
