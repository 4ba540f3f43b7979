/*
 * Handles the book-info row of ReadBottomSetDialog. It calls onBookDetailClick when a listener is
 * set, then always dismisses the owner's dialog, which show() must already have created.
 */
package cn.ixlara.com.widget.dialog;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class BookDetailClickListener extends DebouncedClickListener {
    final ReadBottomSetDialog owner;

    BookDetailClickListener(ReadBottomSetDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClickEffective(View view) {
        if (owner.listener != null) {
            owner.listener.onBookDetailClick();
        }
        owner.dialog.dismiss();
    }
}
