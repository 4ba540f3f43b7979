package com.ixlara.corelibrary.widget.swipebacklayout;

/**
 * The edge a screen is swiped away from, as returned by the activities' swipeBackType().
 */
public final class SwipeBackConstants {
    /** No swipe back. */
    public static final int SWIP_NULL = 0;
    /** Swiped away from the left edge. */
    public static final int SWIP_LEFT = 1;
    /** Swiped away from the top edge. */
    public static final int SWIP_TOP = 2;

    private SwipeBackConstants() {
    }
}
