package com.ixlara.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ixlara.reader.view.ChapterCallback;
import com.ixlara.reader.view.PageBitmapCache;

/**
 * One page turn, from the finger going down to the page settling. The first move away from the
 * start point decides the page turned to (left: the next page, right: the previous one); the
 * turn goes through when the last point is on that side of the start point, and otherwise the
 * page goes back. The widget moves the point (setXY) until its scroller ends, then terminates.
 */
public abstract class PageAnimation {

    final PageBitmapCache cache;
    int width;
    int height;
    int startX;
    int startY;
    int x;
    int y;
    int cornerX;
    int cornerY;
    private ScrollMode mode = ScrollMode.NoScrolling;
    private ChapterCallback pageToScrollTo = ChapterCallback.CURRENT;

    PageAnimation(PageBitmapCache cache) {
        this.cache = cache;
    }

    public boolean inProgress() {
        return mode != ScrollMode.NoScrolling;
    }

    public ScrollMode getMode() {
        return mode;
    }

    /**
     * Ends the animation; getPageToScrollTo still tells where it went, for the widget to commit.
     */
    public void terminate() {
        mode = ScrollMode.NoScrolling;
    }

    public ChapterCallback getPageToScrollTo() {
        return pageToScrollTo;
    }

    public void setup(ScrollDirection direction, int w, int h) {
        width = w;
        height = h;
    }

    public void setUpStart(int x, int y) {
        startX = x;
        startY = y;
        setXY(x, y);
    }

    /**
     * The page corner nearest the touch: (0 or width, 0 or height).
     */
    public void calcCorner(int x, int y) {
        cornerX = x <= width / 2 ? 0 : width;
        cornerY = y <= height / 2 ? 0 : height;
    }

    public int getCornerX() {
        return cornerX;
    }

    public int getCornerY() {
        return cornerY;
    }

    public int getStartX() {
        return startX;
    }

    /**
     * The finger is down: no page is chosen yet, and letting go now would leave the page as it is.
     */
    public void startManualScrolling(int x, int y) {
        pageToScrollTo = ChapterCallback.CURRENT;
        mode = ScrollMode.Terminate;
        setXY(x, y);
    }

    public void scrollTo(int x, int y) {
        setXY(x, y);
        cacuLateMode(x);
    }

    /**
     * Chooses the page on the first stopX off the start point, then whether the turn goes through.
     */
    public void cacuLateMode(int stopX) {
        if (pageToScrollTo == ChapterCallback.CURRENT && stopX != startX) {
            pageToScrollTo = stopX < startX ? ChapterCallback.NEXT : ChapterCallback.PREVIOUS;
        }
        boolean through = pageToScrollTo == ChapterCallback.NEXT ? stopX < startX
                : pageToScrollTo == ChapterCallback.PREVIOUS && stopX > startX;
        mode = through ? ScrollMode.Intermediate : ScrollMode.Terminate;
    }

    /**
     * The finger left the screen at (x, y): the outcome is fixed here, then the point travels on.
     */
    public void startAnimatedScrolling(int x, int y) {
        scrollTo(x, y);
    }

    public void setXY(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void draw(Canvas canvas) {
        Bitmap current = cache.getBitmap(ChapterCallback.CURRENT);
        if (current == null) {
            return;
        }
        Bitmap target = pageToScrollTo == ChapterCallback.CURRENT ? null : cache.getBitmap(pageToScrollTo);
        if (target == null) {
            canvas.drawBitmap(current, 0, 0, null);
        } else {
            drawPages(canvas, current, target, pageToScrollTo == ChapterCallback.NEXT, offset());
        }
    }

    /**
     * How far the turn has gone: from 0 to -width toward the next page, from 0 to width toward the
     * previous one. Example: width 480, start 400, point 100 turning forward gives -300.
     */
    final int offset() {
        int moved = x - startX;
        if (pageToScrollTo == ChapterCallback.NEXT) {
            return Math.max(-width, Math.min(0, moved));
        }
        return Math.max(0, Math.min(width, moved));
    }

    /**
     * Draws the current page and the page turned to, the turn having gone offset pixels.
     */
    abstract void drawPages(Canvas canvas, Bitmap current, Bitmap target, boolean forward, int offset);
}
