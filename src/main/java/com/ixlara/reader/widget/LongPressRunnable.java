/*
 * Fires the widget's long click, and only when performLongClick reports it handled does it call
 * onLongPressPerformed to close the long press.
 */
package com.ixlara.reader.widget;

/**
 * 处理长按事件线程
 */
final class LongPressRunnable implements Runnable {

    final ReaderWidget widget;

    LongPressRunnable(ReaderWidget widget) {
        this.widget = widget;
    }

    LongPressRunnable(ReaderWidget widget, byte flag) {
        this(widget);
    }

    @Override
    public final void run() {
        // 如果返回false 则不处理长按。
        if (widget.performLongClick()) {
            // 完成一个长按事务
            widget.onLongPressPerformed();
        }
    }
}
