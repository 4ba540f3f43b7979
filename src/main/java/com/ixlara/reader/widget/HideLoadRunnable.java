/*
 * Waits about a second off the UI thread, then posts message 3 to the widget's uiHandler. An
 * interrupt only ends the wait early, and the message is still sent.
 */
package com.ixlara.reader.widget;

final class HideLoadRunnable implements Runnable {
    final PageCalcHandler handler;

    HideLoadRunnable(PageCalcHandler handler){
        super();
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // 隐藏加载
        handler.widget.uiHandler.sendEmptyMessage(3);
    }

}
