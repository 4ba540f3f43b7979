/*
 * Runs a deferred single tap at the widget's stored touch-down point, then finishes the tap and
 * resets the press state, in that order.
 */
package com.ixlara.reader.widget;

/**
 * 延迟处理单击事件
 *
 */
final class DeferredLayoutRunnable implements Runnable {

    final ReaderWidget widget;

    DeferredLayoutRunnable(ReaderWidget widget) {
        this.widget = widget;
    }

    DeferredLayoutRunnable(ReaderWidget widget, byte flag) {
        this(widget);
    }

    @Override
    public final void run() {
        widget.onSingleTap(widget.touchDownX, widget.touchDownY);
        // 单击处理完毕后的收尾
        widget.finishSingleTap();
        widget.resetPressState();
    }
}
