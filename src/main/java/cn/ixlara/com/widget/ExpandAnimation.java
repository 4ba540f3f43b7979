/*
 * Animates an ExpandableTextView's height linearly between two pixel heights over the view's
 * animDuration, resizing both the outer view and its inner source text view on each frame.
 */
package cn.ixlara.com.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {
    final ExpandableTextView expandableTextView;
    int startHeight = 0;
    int endHeight = 0;

    public ExpandAnimation(ExpandableTextView expandableTextView, int startHeight, int endHeight) {
        this.expandableTextView = expandableTextView;
        setDuration(expandableTextView.animDuration);
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Linear interpolation: from 200 to 500 at time 0.5 gives 200 + 300 * 0.5 = 350.
        int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
        // The inner text's max height is the outer height minus lastLines, the space the rest of
        // the view takes, so the text grows and shrinks with the container.
        expandableTextView.sourceTextView.setMaxHeight(newHeight - expandableTextView.lastLines);
        expandableTextView.getLayoutParams().height = newHeight;
        expandableTextView.requestLayout();
    }

    /**
     * Returning true tells the framework that this animation changes the view's bounds.
     */
    @Override public final boolean willChangeBounds() {
        return true;
    }
}
