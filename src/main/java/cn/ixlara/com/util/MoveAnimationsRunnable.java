/*
 * Replays one batch of pending move animations: each MoveInfo is unpacked into its holder and its
 * start and end coordinates, which are passed to the animator's animateMoveImpl. The list is then
 * emptied and removed from the animator's mMovesList.
 */
package cn.ixlara.com.util;

import java.util.ArrayList;
import java.util.Iterator;

final class MoveAnimationsRunnable implements Runnable {
    final IMReadDefaultItemAnimator animator;
    final ArrayList moves;

    MoveAnimationsRunnable(IMReadDefaultItemAnimator animator, ArrayList moves) {
        this.animator = animator;
        this.moves = moves;
    }

    @Override
    public final void run() {
        Iterator it = this.moves.iterator();
        while (it.hasNext()) {
            MoveInfo moveInfo = (MoveInfo) it.next();
            this.animator.animateMoveImpl(moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
        }
        this.moves.clear();
        this.animator.mMovesList.remove(this.moves);
    }
}
