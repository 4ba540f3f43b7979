package cn.ixlara.com.discovery.adapter.viewholder;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;

/**
 * A book list card was clicked: its content goes to the holder's view with where the card stands.
 */
final class BookListClickListener extends DebouncedClickListener {
    final BookListHolder holder;
    final int pageId;
    final int blockId;
    final int position;

    BookListClickListener(BookListHolder holder, int pageId, int blockId, int position) {
        this.holder = holder;
        this.pageId = pageId;
        this.blockId = blockId;
        this.position = position;
    }

    @Override
    public void onClickEffective(View v) {
        holder.getBaseView().onStyleItemClick(pageId, blockId, position, holder.getContentEntity(), holder.rangImage);
    }
}
