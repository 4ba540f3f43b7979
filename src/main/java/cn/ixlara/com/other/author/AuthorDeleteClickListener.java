/*
 * Handles a debounced click on a row's delete button by passing the bound entity's content id to
 * the view's onDeleteItemClick. Neither the holder nor the clicked view is used.
 */
package cn.ixlara.com.other.author;

import android.view.View;

import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class AuthorDeleteClickListener extends DebouncedClickListener {
    final AuthorAdapter.ViewHolder holder;
    final AuthorContentView authorView;
    final ContentEntity entity;

    AuthorDeleteClickListener(AuthorAdapter.ViewHolder holder, AuthorContentView authorView, ContentEntity
            entity) {
        this.holder = holder;
        this.authorView = authorView;
        this.entity = entity;
    }

    @Override
    public final void onClickEffective(View v) {
        authorView.onDeleteItemClick(entity.getContent_id());
    }
}
