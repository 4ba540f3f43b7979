package com.ixlara.corelibrary.widget.swipemenu.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The row holder of a {@link com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter}.
 */
public class SwipeViewHolder extends RecyclerView.ViewHolder {
    /**
     * The row's view (the same as itemView), which holders size and clear.
     */
    public View mView;

    public SwipeViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
    }
}
