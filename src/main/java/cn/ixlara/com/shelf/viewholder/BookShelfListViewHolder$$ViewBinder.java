/*
 * Binds the list-row holder's ten annotated fields to views in the list item layout, and nulls
 * them all on unbind. The structure matches the card binder, plus three text views that show the
 * title, the subtitle line and the progress label.
 */
package cn.ixlara.com.shelf.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

public class BookShelfListViewHolder$$ViewBinder<T extends cn.ixlara.com.shelf.viewholder.BookShelfListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, when the id is missing. castView fails
        // when the view's class does not match the field type.
        view = finder.findRequiredView(source, R.id.img_book_cover, "field 'bookIcon'");
        target.bookIcon = finder.castView(view, R.id.img_book_cover, "field 'bookIcon'");
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
        // book_name, author and progress_txt have no counterpart in the card binder, so only the
        // list layout needs to provide these ids.
        view = finder.findRequiredView(source, R.id.book_name, "field 'book_name'");
        target.book_name = finder.castView(view, R.id.book_name, "field 'book_name'");
        view = finder.findRequiredView(source, R.id.author, "field 'author'");
        target.author = finder.castView(view, R.id.author, "field 'author'");
        view = finder.findRequiredView(source, R.id.progress_txt, "field 'progress_txt'");
        target.progress_txt = finder.castView(view, R.id.progress_txt, "field 'progress_txt'");
        // lt_base_book is cast to LinearLayout here but to RelativeLayout in the card binder, so
        // the same id must hold a different view class in each layout.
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
     * Releases every bound view reference; each field assigned in bind appears here once.
     */
    @Override
    public void unbind(T target) {
        target.bookIcon = null;
        target.progressbar = null;
        target.book_name = null;
        target.author = null;
        target.progress_txt = null;
        target.lt_base_book = null;
        target.checkbox = null;
        target.downProgress = null;
        target.cardView = null;
        target.bookCoverView = null;
    }
}
