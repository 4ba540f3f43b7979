package com.ixlara.corelibrary.widget.swipemenu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list of the list screens (id swipe_target inside a
 * {@link com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout}), fed by a
 * {@link SwipeAdapter}.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
