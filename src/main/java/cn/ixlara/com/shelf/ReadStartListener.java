/*
 * Forwards the BookViewListener startRead event to ShelfFragment.openBook. That method opens the
 * book last clicked on the shelf.
 */
package cn.ixlara.com.shelf;

import cn.ixlara.com.widget.BookViewListener;

final class ReadStartListener
        implements BookViewListener {
    final ShelfFragment fragment;

    ReadStartListener(ShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void startRead() {
        this.fragment.openBook();
    }
}
