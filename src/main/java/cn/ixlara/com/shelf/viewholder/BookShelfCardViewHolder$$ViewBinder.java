/*
 * Binds the card holder's seven annotated fields to views inside the inflated item layout, and
 * clears them again. ButterKnife.bind on a BookShelfCardViewHolder leads to bind, while unbind
 * sets every field back to null so the holder no longer references those views.
 */
package cn.ixlara.com.shelf.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

public class BookShelfCardViewHolder$$ViewBinder<T extends cn.ixlara.com.shelf.viewholder.BookShelfCardViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted field
        // description is the text used in that error. castView then casts to the field's declared
        // type, so a view of the wrong class fails during binding rather than later in setContent.
        view = finder.findRequiredView(source, R.id.img_book_cover, "field 'bookIcon'");
        target.bookIcon = finder.castView(view, R.id.img_book_cover, "field 'bookIcon'");
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.lt_base_book, "field 'lt_base_book'");
        target.lt_base_book = finder.castView(view, R.id.lt_base_book, "field 'lt_base_book'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, R.id.down_progress, "field 'downProgress'");
        target.downProgress = finder.castView(view, R.id.down_progress, "field 'downProgress'");
        view = finder.findRequiredView(source, R.id.lt_card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.lt_card_view, "field 'cardView'");
        view = finder.findRequiredView(source, R.id.book_cover_view, "field 'bookCoverView'");
        target.bookCoverView = finder.castView(view, R.id.book_cover_view, "field 'bookCoverView'");
    }

    /**
     * Nulls exactly the fields that bind assigned; any field added to bind needs a matching line
     * here.
     */
    @Override
    public void unbind(T target) {
        target.bookIcon = null;
        target.progressbar = null;
        target.lt_base_book = null;
        target.checkbox = null;
        target.downProgress = null;
        target.cardView = null;
        target.bookCoverView = null;
    }
}
