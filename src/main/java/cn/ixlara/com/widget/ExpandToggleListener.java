/*
 * Flips an ExpandableTextView between collapsed and expanded on each click. It swaps the toggle
 * icon, notifies any ExpandStateListener with the new state, then animates the height from its
 * current value to the target for that state.
 */
package cn.ixlara.com.widget;

import android.view.View;

final class ExpandToggleListener implements View.OnClickListener {
    final ExpandableTextView expandableTextView;
    ExpandToggleListener(ExpandableTextView expandableTextView) {
        this.expandableTextView = expandableTextView;
    }

    @Override public final void onClick(View view) {
        expandableTextView.collapsed = !expandableTextView.collapsed;
        expandableTextView.expandImageView.setImageDrawable(expandableTextView.collapsed ? expandableTextView.expandDrawable : expandableTextView.collapseDrawable);
        if (expandableTextView.listener != null) expandableTextView.listener.onExpandStateChanged(expandableTextView.collapsed);

        // Collapsing targets lastHeight. Expanding targets fullHeight plus lastLines, which is the
        // text's full height plus the non-text space, for example 600 + 60 = 660.
        ExpandAnimation animation = expandableTextView.collapsed
                ? new ExpandAnimation(expandableTextView, expandableTextView.getHeight(), expandableTextView.lastHeight)
                : new ExpandAnimation(expandableTextView, expandableTextView.getHeight(), expandableTextView.fullHeight + expandableTextView.lastLines );
        // Fill-after keeps the last frame's transformation once the animation ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(new ExpandAnimationListener(this));
        // Clearing first cancels any running animation, so a quick second tap starts from the
        // current height.
        expandableTextView.clearAnimation();
        expandableTextView.startAnimation(animation);
    }

}
