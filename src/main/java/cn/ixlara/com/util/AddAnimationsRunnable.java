/*
 * Replays one batch of pending add animations: each ViewHolder in the list is passed, in list
 * order, to the animator's animateAddImpl. The list is then emptied and removed from the
 * animator's mAdditionsList.
 */
package cn.ixlara.com.util;

import android.support.v7.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

final class AddAnimationsRunnable implements Runnable {
    final IMReadDefaultItemAnimator animator;
    final ArrayList additions;

    AddAnimationsRunnable(IMReadDefaultItemAnimator animator, ArrayList additions) {
        this.animator = animator;
        this.additions = additions;
    }

    @Override
    public final void run() {
        Iterator it = this.additions.iterator();
        while (it.hasNext()) {
            this.animator.animateAddImpl((ViewHolder) it.next());
        }
        this.additions.clear();
        this.animator.mAdditionsList.remove(this.additions);
    }
}
