package com.ixlara.corelibrary.widget.floattoolbar;

import android.view.MenuItem;

/**
 * Told when an item of a {@link FloatingToolbar} is clicked or long clicked.
 */
public interface FloatToolbarItemListener {
    void onItemClick(MenuItem item);

    void onItemLongClick(MenuItem item);
}
