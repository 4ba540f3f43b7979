/*
 * Holds one pending change animation: the holder being replaced, its replacement, and the start
 * and end coordinates. Other classes can reach only the seven-argument constructor, which chains
 * through the two private ones, and toString prints every field.
 */
package cn.ixlara.com.util;

import android.support.v7.widget.RecyclerView.ViewHolder;

final class ChangeInfo {
    public int fromX;
    public int fromY;
    public ViewHolder newHolder;
    public ViewHolder oldHolder;
    public int toX;
    public int toY;

    /**
     * Called only from the six-argument constructor, which then sets all four coordinates.
     */
    private ChangeInfo(ViewHolder oldHolder, ViewHolder newHolder) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
    }

    private ChangeInfo(ViewHolder oldHolder, ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        this(oldHolder, newHolder);
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }

    // Package-level access to the private constructor; the byte argument is ignored
    ChangeInfo(ViewHolder oldHolder, ViewHolder newHolder, int fromX, int fromY, int toX, int toY, byte marker) {
        this(oldHolder, newHolder, fromX, fromY, toX, toY);
    }

    @Override
    public final String toString() {
        return "ChangeInfo{oldHolder=" + this.oldHolder + ", newHolder=" + this.newHolder + ", fromX=" + this.fromX + ", fromY=" + this.fromY + ", toX=" + this.toX + ", toY=" + this.toY + '}';
    }
}
