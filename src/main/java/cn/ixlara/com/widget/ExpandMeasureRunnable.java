/*
 * Records the ExpandableTextView's current measured height and the space not taken by its source
 * text view, which ExpandToggleListener later uses as animation targets.
 */
package cn.ixlara.com.widget;

final class ExpandMeasureRunnable implements Runnable {

    final ExpandableTextView expandableTextView;

    ExpandMeasureRunnable(ExpandableTextView expandableTextView) {
        this.expandableTextView = expandableTextView;
    }

    @Override public final void run() {
        // Example: an outer height of 300 px and a text height of 240 px give lastLines = 60.
        expandableTextView.lastLines = expandableTextView.getHeight() - expandableTextView.sourceTextView.getHeight();
        expandableTextView.lastHeight = expandableTextView.getMeasuredHeight();
    }
}
