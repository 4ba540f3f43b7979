/*
 * Handles a debounced click on a book row by reporting the bound entity to the view's
 * onStyleItemClick with position, type and style all 0. The holder's cover image view is handed
 * over as the shared element.
 */
package cn.ixlara.com.other.author;

import android.view.View;

import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class AuthorItemClickListener extends DebouncedClickListener {
    final AuthorAdapter.ViewHolder holder;
    final AuthorContentView authorView;
    final ContentEntity entity;

    AuthorItemClickListener(AuthorAdapter.ViewHolder holder, AuthorContentView authorView, ContentEntity
            entity) {
        this.holder = holder;
        this.authorView = authorView;
        this.entity = entity;
    }

    @Override
    public final void onClickEffective(View v) {
        authorView.onStyleItemClick(0, 0, 0, entity, holder.imgBookCover);
    }
}
