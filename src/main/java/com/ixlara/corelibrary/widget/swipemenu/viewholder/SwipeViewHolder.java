package com.ixlara.corelibrary.widget.swipemenu.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The row holder of a {@link com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter}.
 */
public class SwipeViewHolder extends RecyclerView.ViewHolder {
    public SwipeViewHolder(View itemView) {
        super(itemView);
    }
}
