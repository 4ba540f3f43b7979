package com.ixlara.corelibrary.widget.banner.listener;

/**
 * Told which banner page was clicked.
 */
public interface ItemClickCallback {
    void onItemClick(int index);
}
