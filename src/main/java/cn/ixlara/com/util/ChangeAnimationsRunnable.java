/*
 * Replays one batch of pending change animations: each ChangeInfo in the list goes to the
 * animator's animateChangeImpl in list order. The list is then emptied and removed from the
 * animator's mChangesList.
 */
package cn.ixlara.com.util;

import java.util.ArrayList;
import java.util.Iterator;

final class ChangeAnimationsRunnable implements Runnable {
    final IMReadDefaultItemAnimator animator;
    final ArrayList changes;

    ChangeAnimationsRunnable(IMReadDefaultItemAnimator animator, ArrayList changes) {
        this.animator = animator;
        this.changes = changes;
    }

    @Override
    public final void run() {
        Iterator it = this.changes.iterator();
        while (it.hasNext()) {
            this.animator.animateChangeImpl((ChangeInfo) it.next());
        }
        this.changes.clear();
        this.animator.mChangesList.remove(this.changes);
    }
}
