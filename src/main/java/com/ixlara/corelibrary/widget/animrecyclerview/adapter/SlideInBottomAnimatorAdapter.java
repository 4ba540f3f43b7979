/*
 * Passes row counts, types, ids, creation and binding straight to a wrapped adapter, and adds a
 * slide-up animation on binding. Each row moves up into place only the first time a position
 * higher than any animated before is bound. Changes the wrapped adapter reports are forwarded to
 * this adapter's own observers while it is attached to a RecyclerView. The RecyclerView handed to
 * the constructor only supplies the slide distance.
 */
package com.ixlara.corelibrary.widget.animrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * Wraps an adapter: shows the same rows, and slides each row in from the bottom of the list the
 * first time it is bound. Changes the wrapped adapter reports are passed on.
 *
 * @param <T> the wrapped adapter's type or its row holder type, as the caller names it
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SlideInBottomAnimatorAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final long DURATION = 300;

    private final RecyclerView.Adapter adapter;
    private final RecyclerView recyclerView;
    // Relays the wrapped adapter's notifications under this adapter's name; a move is reported as
    // a whole data change.
    private final RecyclerView.AdapterDataObserver forwarder = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };
    // Starts at -1 so position 0 animates first; it only grows, so rows bound again on scrolling
    // back are not replayed.
    private int lastAnimatedPosition = -1;

    public SlideInBottomAnimatorAdapter(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        // Mirrors the wrapped adapter's stable-id setting, since the ids it reports come from that
        // adapter.
        setHasStableIds(adapter.hasStableIds());
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        // Stops any slide still running on a recycled row view, so it cannot overwrite the new
        // translation set below.
        view.animate().cancel();
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            // Slides from a list height below; before the list has a height it falls back to the
            // row's own height, which may also be 0.
            float distance = recyclerView.getHeight() > 0 ? recyclerView.getHeight() : view.getHeight();
            view.setTranslationY(distance);
            view.animate().translationY(0).setDuration(DURATION)
                    .setInterpolator(new DecelerateInterpolator()).start();
        } else {
            // A recycled view may carry a leftover offset, so rows that are not animated are put
            // back in place.
            view.setTranslationY(0);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        adapter.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        // The forwarder is registered only while attached and removed in
        // onDetachedFromRecyclerView, so it is never left on the wrapped adapter after detaching.
        adapter.registerAdapterDataObserver(forwarder);
        adapter.onAttachedToRecyclerView(view);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        adapter.unregisterAdapterDataObserver(forwarder);
        adapter.onDetachedFromRecyclerView(view);
    }
}
