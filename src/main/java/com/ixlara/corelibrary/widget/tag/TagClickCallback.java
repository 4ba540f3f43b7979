package com.ixlara.corelibrary.widget.tag;

/**
 * Another name for {@link OnTagClickListener}.
 */
public interface TagClickCallback extends OnTagClickListener {
}
