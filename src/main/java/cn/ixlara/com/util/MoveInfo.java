package cn.ixlara.com.util;

import android.support.v7.widget.RecyclerView.ViewHolder;

/**
 * A pending move animation of IMReadDefaultItemAnimator: the holder and where it moves from and to.
 */
final class MoveInfo {
    final ViewHolder holder;
    final int fromX;
    final int fromY;
    final int toX;
    final int toY;

    MoveInfo(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
