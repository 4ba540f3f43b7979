/*
 * Runs a RecyclerView's item animations in two phases. The animateRemove, animateAdd, animateMove
 * and animateChange callbacks only prepare a view (ending its earlier animation and setting its
 * starting alpha or translation) and queue it in a pending list. runPendingAnimations then starts
 * the removals at once and posts the moves, changes and additions as batches with delays. While a
 * batch waits, it is listed in mMovesList, mChangesList or mAdditionsList. Once its animator
 * starts, a holder sits in one of four running lists. Every end path calls
 * dispatchFinishedWhenDone, which reports the whole set finished only when isRunning finds every
 * list empty.
 */
package cn.ixlara.com.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf's item animator: removed books fade out, then the others slide to their new places
 * and changed ones cross-fade, then added books fade in. Each step waits for the one before it;
 * a batch runs through AddAnimationsRunnable, MoveAnimationsRunnable or ChangeAnimationsRunnable.
 */
public class IMReadDefaultItemAnimator extends SimpleItemAnimator {
    /**
     * Filled by the animate* callbacks during a layout and emptied by runPendingAnimations; a
     * holder here already shows its start state, but no animator runs for it yet.
     */
    private final ArrayList<ViewHolder> pendingRemovals = new ArrayList<>();
    private final ArrayList<ViewHolder> pendingAdditions = new ArrayList<>();
    private final ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    private final ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();

    /** batches waiting for the step before them */
    final ArrayList<ArrayList<ViewHolder>> mAdditionsList = new ArrayList<>();
    /**
     * A batch listed here counts as running in isRunning even before its delayed runnable fires,
     * so the finished event cannot come while a step waits.
     */
    final ArrayList<ArrayList<MoveInfo>> mMovesList = new ArrayList<>();
    final ArrayList<ArrayList<ChangeInfo>> mChangesList = new ArrayList<>();

    /**
     * Holders whose animator has started; each listener's onAnimationEnd takes its holder out
     * again.
     */
    private final ArrayList<ViewHolder> addAnimations = new ArrayList<>();
    private final ArrayList<ViewHolder> moveAnimations = new ArrayList<>();
    private final ArrayList<ViewHolder> removeAnimations = new ArrayList<>();
    private final ArrayList<ViewHolder> changeAnimations = new ArrayList<>();

    @Override
    public void runPendingAnimations() {
        boolean removals = !pendingRemovals.isEmpty();
        boolean moves = !pendingMoves.isEmpty();
        boolean changes = !pendingChanges.isEmpty();
        boolean additions = !pendingAdditions.isEmpty();
        // Nothing queued: returns without starting or dispatching anything.
        if (!removals && !moves && !changes && !additions) {
            return;
        }
        for (ViewHolder holder : pendingRemovals) {
            animateRemoveImpl(holder);
        }
        pendingRemovals.clear();
        // Moves and changes wait for the removals to end, so rows do not slide over rows that are
        // still fading; the wait is zero when nothing was removed.
        long removeDuration = removals ? getRemoveDuration() : 0;
        if (moves) {
            // The batch is a copy, so pendingMoves can be cleared and refilled by the next layout
            // while this batch waits; the batch's first view only hosts the delayed post.
            ArrayList<MoveInfo> batch = new ArrayList<>(pendingMoves);
            pendingMoves.clear();
            mMovesList.add(batch);
            post(batch.get(0).holder.itemView, new MoveAnimationsRunnable(this, batch), removeDuration);
        }
        if (changes) {
            ArrayList<ChangeInfo> batch = new ArrayList<>(pendingChanges);
            pendingChanges.clear();
            mChangesList.add(batch);
            post(batch.get(0).oldHolder.itemView, new ChangeAnimationsRunnable(this, batch), removeDuration);
        }
        if (additions) {
            ArrayList<ViewHolder> batch = new ArrayList<>(pendingAdditions);
            pendingAdditions.clear();
            mAdditionsList.add(batch);
            // Additions wait for the removals and then for the longer of moves and changes. For
            // example, with remove, move and change durations of 120, 250 and 250 ms, the delay is
            // 120 + max(250, 250) = 370 ms; with only removals and additions it is 120 + max(0, 0)
            // = 120.
            long delay = removeDuration + Math.max(moves ? getMoveDuration() : 0, changes ? getChangeDuration() : 0);
            post(batch.get(0).itemView, new AddAnimationsRunnable(this, batch), delay);
        }
    }

    /**
     * A delay of 0 runs the runnable at once on the calling thread instead of waiting for an
     * animation frame; any other delay runs it on the view's animation timing.
     */
    private static void post(View view, Runnable runnable, long delay) {
        if (delay > 0) {
            ViewCompat.postOnAnimationDelayed(view, runnable, delay);
        } else {
            runnable.run();
        }
    }

    @Override
    public boolean animateRemove(ViewHolder holder) {
        // Ending any earlier animation first leaves the view settled and out of every queue, so a
        // holder is never queued twice.
        endAnimation(holder);
        pendingRemovals.add(holder);
        // Returning true tells RecyclerView that runPendingAnimations must be called for this
        // holder.
        return true;
    }

    private void animateRemoveImpl(final ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        // Listed before start, so isRunning stays true until onAnimationEnd takes it out.
        removeAnimations.add(holder);
        animation.setDuration(getRemoveDuration()).alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                dispatchRemoveStarting(holder);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // view.animate() hands back the same animator for the view each time, so the
                // listener is cleared to keep it from firing for a later animation; alpha returns
                // to 1 so a reused view is visible.
                animation.setListener(null);
                view.setAlpha(1);
                removeAnimations.remove(holder);
                dispatchRemoveFinished(holder);
                // Reports the whole set finished if this was the last thing running.
                dispatchFinishedWhenDone();
            }
        }).start();
    }

    @Override
    public boolean animateAdd(ViewHolder holder) {
        endAnimation(holder);
        // Starts invisible so the new row does not show before its delayed fade-in.
        holder.itemView.setAlpha(0);
        pendingAdditions.add(holder);
        return true;
    }

    void animateAddImpl(final ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        addAnimations.add(holder);
        animation.alpha(1).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                dispatchAddStarting(holder);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancel from endAnimation jumps straight to fully shown; onAnimationEnd still
                // follows a cancel, so the list and dispatch bookkeeping runs there.
                view.setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animation.setListener(null);
                addAnimations.remove(holder);
                dispatchAddFinished(holder);
                dispatchFinishedWhenDone();
            }
        }).start();
    }

    @Override
    public boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The layout position plus the current translation is where the view is seen now; for
        // example, a layout x of 0 with translation 30 starts the move at 30. It is read before
        // endAnimation, which resets the translation.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // No distance to cover: the move is reported finished now, and false tells RecyclerView
        // that nothing is pending for this holder.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is already laid out at its target; translating it by minus the delta puts it
        // back where it was seen. For example, a move from y 100 to 300 sets translationY to -200,
        // which animateMoveImpl brings to 0.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    void animateMoveImpl(final ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        moveAnimations.add(holder);
        animation.translationX(0).translationY(0).setDuration(getMoveDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                dispatchMoveStarting(holder);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancelled slide snaps to the final layout position.
                view.setTranslationX(0);
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animation.setListener(null);
                moveAnimations.remove(holder);
                dispatchMoveFinished(holder);
                dispatchFinishedWhenDone();
            }
        }).start();
    }

    @Override
    public boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            // The same holder on both sides means no cross-fade, only a move.
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // Read before endAnimation, which resets them, then restored so the old view fades from
        // wherever it was seen mid-animation.
        float translationX = oldHolder.itemView.getTranslationX();
        float translationY = oldHolder.itemView.getTranslationY();
        float alpha = oldHolder.itemView.getAlpha();
        endAnimation(oldHolder);
        oldHolder.itemView.setTranslationX(translationX);
        oldHolder.itemView.setTranslationY(translationY);
        oldHolder.itemView.setAlpha(alpha);
        if (newHolder != null) {
            endAnimation(newHolder);
            // The new view is placed over the old view's on-screen spot. For example, fromX 0, toX
            // 100 and an old translation of 10 give -(100 - 0 - 10) = -90, so the new view, laid
            // out at 100, is seen at 10.
            newHolder.itemView.setTranslationX(-(int) (toX - fromX - translationX));
            newHolder.itemView.setTranslationY(-(int) (toY - fromY - translationY));
            newHolder.itemView.setAlpha(0);
        }
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY, (byte) 0));
        return true;
    }

    void animateChangeImpl(final ChangeInfo info) {
        final ViewHolder oldHolder = info.oldHolder;
        final ViewHolder newHolder = info.newHolder;
        // Either holder may have been set to null by endChanges before the batch runs, so each
        // side is animated only if still present.
        if (oldHolder != null) {
            final View view = oldHolder.itemView;
            final ViewPropertyAnimator animation = view.animate().setDuration(getChangeDuration());
            changeAnimations.add(oldHolder);
            // The old view slides by the layout offset and fades out; at the end it is reset to
            // opaque and untranslated, ready for reuse.
            animation.translationX(info.toX - info.fromX).translationY(info.toY - info.fromY).alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            dispatchChangeStarting(oldHolder, true);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            animation.setListener(null);
                            view.setAlpha(1);
                            view.setTranslationX(0);
                            view.setTranslationY(0);
                            changeAnimations.remove(oldHolder);
                            dispatchChangeFinished(oldHolder, true);
                            dispatchFinishedWhenDone();
                        }
                    }).start();
        }
        if (newHolder != null) {
            final View view = newHolder.itemView;
            final ViewPropertyAnimator animation = view.animate();
            changeAnimations.add(newHolder);
            animation.translationX(0).translationY(0).setDuration(getChangeDuration()).alpha(1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            dispatchChangeStarting(newHolder, false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            animation.setListener(null);
                            view.setAlpha(1);
                            view.setTranslationX(0);
                            view.setTranslationY(0);
                            changeAnimations.remove(newHolder);
                            dispatchChangeFinished(newHolder, false);
                            dispatchFinishedWhenDone();
                        }
                    }).start();
        }
    }

    @Override
    public void endAnimation(ViewHolder holder) {
        View view = holder.itemView;
        // Cancelling first lets a running animator's own listener set the view's final values and
        // take the holder out of its running list.
        view.animate().cancel();
        // The loops walk backward, so removing entry i does not skip the next one.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == holder) {
                pendingMoves.remove(i);
                view.setTranslationX(0);
                view.setTranslationY(0);
                dispatchMoveFinished(holder);
            }
        }
        endChanges(pendingChanges, holder);
        if (pendingRemovals.remove(holder)) {
            view.setAlpha(1);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            view.setAlpha(1);
            dispatchAddFinished(holder);
        }
        // Batches that this empties are dropped, so isRunning no longer counts them.
        for (int i = mChangesList.size() - 1; i >= 0; i--) {
            endChanges(mChangesList.get(i), holder);
            if (mChangesList.get(i).isEmpty()) {
                mChangesList.remove(i);
            }
        }
        for (int i = mMovesList.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = mMovesList.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                if (moves.get(j).holder == holder) {
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                    dispatchMoveFinished(holder);
                    moves.remove(j);
                }
            }
            if (moves.isEmpty()) {
                mMovesList.remove(i);
            }
        }
        for (int i = mAdditionsList.size() - 1; i >= 0; i--) {
            ArrayList<ViewHolder> additions = mAdditionsList.get(i);
            if (additions.remove(holder)) {
                view.setAlpha(1);
                dispatchAddFinished(holder);
            }
            if (additions.isEmpty()) {
                mAdditionsList.remove(i);
            }
        }
        // May report the whole set finished if this emptied the last list.
        dispatchFinishedWhenDone();
    }

    private void endChanges(List<ChangeInfo> changes, ViewHolder holder) {
        for (int i = changes.size() - 1; i >= 0; i--) {
            ChangeInfo info = changes.get(i);
            // Which slot the holder fills decides the oldItem flag of the dispatch; the ChangeInfo
            // stays queued while its other holder remains.
            boolean old = info.oldHolder == holder;
            if (old || info.newHolder == holder) {
                holder.itemView.setAlpha(1);
                holder.itemView.setTranslationX(0);
                holder.itemView.setTranslationY(0);
                dispatchChangeFinished(holder, old);
                if (old) {
                    info.oldHolder = null;
                } else {
                    info.newHolder = null;
                }
                if (info.oldHolder == null && info.newHolder == null) {
                    changes.remove(i);
                }
            }
        }
    }

    @Override
    public boolean isRunning() {
        // The waiting batch lists are included, so nothing reports finished in the gaps between
        // the remove, move/change and add steps.
        return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty()
                || !pendingRemovals.isEmpty() || !moveAnimations.isEmpty() || !removeAnimations.isEmpty()
                || !addAnimations.isEmpty() || !changeAnimations.isEmpty() || !mMovesList.isEmpty()
                || !mAdditionsList.isEmpty() || !mChangesList.isEmpty();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Holders are gathered into a separate list first, because endAnimation edits the very
        // lists being read here.
        ArrayList<ViewHolder> holders = new ArrayList<>();
        for (MoveInfo info : pendingMoves) {
            holders.add(info.holder);
        }
        for (ArrayList<MoveInfo> moves : mMovesList) {
            for (MoveInfo info : moves) {
                holders.add(info.holder);
            }
        }
        holders.addAll(pendingRemovals);
        holders.addAll(pendingAdditions);
        for (ArrayList<ViewHolder> additions : mAdditionsList) {
            holders.addAll(additions);
        }
        for (ChangeInfo info : pendingChanges) {
            addHolders(holders, info);
        }
        for (ArrayList<ChangeInfo> changes : mChangesList) {
            for (ChangeInfo info : changes) {
                addHolders(holders, info);
            }
        }
        holders.addAll(removeAnimations);
        holders.addAll(moveAnimations);
        holders.addAll(addAnimations);
        holders.addAll(changeAnimations);
        for (ViewHolder holder : holders) {
            endAnimation(holder);
        }
        removeAnimations.clear();
        moveAnimations.clear();
        addAnimations.clear();
        changeAnimations.clear();
        dispatchAnimationsFinished();
    }

    private static void addHolders(List<ViewHolder> holders, ChangeInfo info) {
        if (info.oldHolder != null) {
            holders.add(info.oldHolder);
        }
        if (info.newHolder != null) {
            holders.add(info.newHolder);
        }
    }
}
