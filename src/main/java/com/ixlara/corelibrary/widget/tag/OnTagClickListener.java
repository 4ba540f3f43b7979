package com.ixlara.corelibrary.widget.tag;

/**
 * Told when a {@link TagView} is clicked.
 */
public interface OnTagClickListener {
    void onTagClick(TagView tagView, Tag tag);
}
