package com.ixlara.corelibrary.widget.swipemenu;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

/**
 * Adapter of a {@link SwipeMenuRecyclerView}: subclasses give the count, holders and binding
 * through the swipe methods, which stand in for the plain adapter methods.
 *
 * @param <VH> the row holder
 */
public abstract class SwipeAdapter<VH extends SwipeViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * @return whether the rows may be swiped open
     */
    public abstract boolean setSwipe();

    public abstract int getSwipeItemCount();

    public abstract VH onSwipeCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onSwipeBindViewHolder(VH holder, int position);

    @Override
    public int getItemCount() {
        return getSwipeItemCount();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onSwipeCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onSwipeBindViewHolder(holder, position);
    }
}
