/*
 * Handles a tap on a list row in the same way as the card listener. In choose mode it reports the
 * position and content id to the custom-click handler; otherwise it opens the book through
 * onItemClick with the row's cover view.
 */
package cn.ixlara.com.shelf.viewholder;

import android.view.View;

import cn.ixlara.com.main.MainActivity;

/**
 * Holds the list holder and the position captured when setContent attached this listener.
 */
final class ListClickListener implements View.OnClickListener {
    final BookShelfListViewHolder holder;
    final int position;

    ListClickListener(BookShelfListViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The static chooseMode flag is read at tap time, not at bind time, so switching modes
        // affects rows that are already bound.
        if (MainActivity.chooseMode) {
            holder.getView().onCustomClick(String.valueOf(position), holder.getEntity().getContent_id());
        } else {
            // Sends the row's bookCoverView, entity and position to the shelf view's onItemClick
            // handler.
            holder.getView().onItemClick(holder.bookCoverView, holder.getEntity(), position);
        }
    }
}
