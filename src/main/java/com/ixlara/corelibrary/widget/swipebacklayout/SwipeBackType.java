package com.ixlara.corelibrary.widget.swipebacklayout;

/**
 * Another name for the {@link SwipeBackConstants} values.
 */
public final class SwipeBackType {
    public static final int SWIP_LEFT = SwipeBackConstants.SWIP_LEFT;

    private SwipeBackType() {
    }
}
