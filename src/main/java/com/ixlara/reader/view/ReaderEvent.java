package com.ixlara.reader.view;

/**
 * A touch on the page handed to ReaderListener.onReaderEvent: action 0 a tap that opens the menu,
 * 1 a link, 2 an image, 4 a text selection; x and y are where the screen shows its answer.
 */
public final class ReaderEvent {
    private final int action;
    private final float x;
    private final float y;

    private ReaderEvent(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public static ReaderEvent obtain(int action, float x, float y) {
        return new ReaderEvent(action, x, y);
    }

    public int getAction() {
        return action;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
