package com.ixlara.reader.core;

import android.os.Handler;
import android.os.Looper;

import com.ixlara.reader.listener.TurnPageListener;
import com.ixlara.reader.widget.ReaderWidget;

/**
 * Auto-read. Scroll mode (type 0): the next page is uncovered from the top, speed pixels (in dp)
 * every tick, and when it covers the screen the page turns. Page mode (type 1): the page turns
 * by itself every readTime seconds, counted down on screen. A turn by hand restarts the count.
 */
public final class AutoReadController implements TurnPageListener {

    private static final int SCROLL_TICK_MS = 30;
    private static final int PAGE_TICK_MS = 1000;
    private static final int PAGE_TURN_MS = 500;

    private final ReaderWidget widget;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };
    private boolean autoRead;
    private boolean reading;
    private boolean dragging;
    private int type;
    private int speed = 6;
    private int readTime = 10;
    private int tmpTime = readTime;
    private int autoReadHeight;

    public AutoReadController(ReaderWidget widget) {
        this.widget = widget;
    }

    public boolean IsAutoRead() {
        return autoRead;
    }

    public boolean isAutoReading() {
        return autoRead && reading;
    }

    public int getType() {
        return type;
    }

    public int getBaseSpeed() {
        return speed;
    }

    public int getAutoReadHeight() {
        return autoReadHeight;
    }

    /**
     * Seconds left before the next turn in page mode.
     */
    public int getTmp_time() {
        return tmpTime;
    }

    /**
     * In scroll mode the finger holds the uncovered edge at y until it lets go.
     */
    public void setAutoReadHeight(int y) {
        if (type == 0) {
            dragging = true;
            autoReadHeight = y;
            widget.postInvalidate();
        }
    }

    public void clearTempHeight() {
        dragging = false;
    }

    public void setType(int type) {
        this.type = type;
        autoReadHeight = 0;
        tmpTime = readTime;
        schedule();
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setReadTime(int seconds) {
        readTime = seconds;
        tmpTime = seconds;
    }

    public void start() {
        autoRead = true;
        reading = true;
        autoReadHeight = 0;
        tmpTime = readTime;
        widget.setTurnPageListener(this);
        schedule();
    }

    /**
     * Pauses; continued goes on from where it stopped.
     */
    public void stop() {
        reading = false;
        handler.removeCallbacks(tick);
    }

    public void continued() {
        if (autoRead) {
            reading = true;
            schedule();
        }
    }

    public void exit() {
        autoRead = false;
        reading = false;
        autoReadHeight = 0;
        handler.removeCallbacks(tick);
        widget.setTurnPageListener(null);
        widget.repaint();
    }

    public void destroy() {
        exit();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void pageTurned(int page, boolean byTap) {
        tmpTime = readTime;
        autoReadHeight = 0;
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        if (isAutoReading()) {
            handler.postDelayed(tick, type == 0 ? SCROLL_TICK_MS : PAGE_TICK_MS);
        }
    }

    private void step() {
        if (!isAutoReading()) {
            return;
        }
        if (type == 0) {
            if (!dragging) {
                float density = widget.getResources().getDisplayMetrics().density;
                autoReadHeight += Math.max(1, Math.round(speed * density / 2));
            }
            if (autoReadHeight >= widget.getReaderLayout().getHeight()) {
                autoReadHeight = 0;
                if (!widget.turnNextPage()) {
                    stop();
                }
            }
            // Uncovering reads the next page from the cache, so it is drawn afresh for each page.
            if (autoReadHeight == 0) {
                widget.repaint();
            }
        } else if (--tmpTime <= 0) {
            tmpTime = readTime;
            widget.turnNextPageForAuto(PAGE_TURN_MS);
        }
        widget.postInvalidate();
        schedule();
    }
}
