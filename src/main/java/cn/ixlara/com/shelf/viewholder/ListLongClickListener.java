/*
 * Handles a long press on a list row. It forwards the position and content id to the shelf view's
 * custom long-click handler unless MainActivity is in choose mode.
 */
package cn.ixlara.com.shelf.viewholder;

import android.view.View;

import cn.ixlara.com.main.MainActivity;

final class ListLongClickListener implements View.OnLongClickListener {
    final BookShelfListViewHolder holder;
    final int position;

    ListLongClickListener(BookShelfListViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Long presses do nothing while choose mode is active.
        if (!MainActivity.chooseMode) {
            holder.getView().onCustomLongClick(String.valueOf(position), holder.getEntity().getContent_id());
        }
        // Returns false so the press is not consumed, and a click may still follow on release.
        return false;
    }
}
