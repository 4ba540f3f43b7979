/*
 * Orders Rect objects by ascending left edge, returning -1, 0 or 1 from the two left coordinates;
 * equal lefts compare as 0.
 */
package cn.ixlara.com.widget;

import android.graphics.Rect;

import java.util.Comparator;

final class RectLeftComparator implements Comparator<Rect> {

    final MixtureTextView view;

    RectLeftComparator(MixtureTextView view) {
        this.view = view;
    }

    @Override public final int compare(Rect lhs, Rect rhs) {
        return lhs.left > rhs.left ? 1 : (lhs.left < rhs.left ? -1 : 0);
    }
}
