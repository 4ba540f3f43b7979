/*
 * Fills a book row's nine view fields in the ViewHolder. bind finds each required view by id in
 * the source and casts it to the field type, failing with the quoted field name if the view is
 * missing or of another type. unbind sets all nine fields back to null.
 */
package cn.ixlara.com.other.author;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;
import cn.ixlara.com.widget.BookCoverView;

public class AuthorAdapter$ViewHolder$$ViewBinder<T extends cn.ixlara.com.other.author.AuthorAdapter.ViewHolder> implements ViewBinder<T> {
    public AuthorAdapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(Finder finder, T target, Object source) {
        // All nine lookups are required, so this binding suits only a row layout that carries
        // every id. AuthorAdapter.ViewHolder calls ButterKnife.bind only when lt_single_img_book
        // is present, which keeps the empty-row layout away from here.
        View view = (View) finder.findRequiredView(source, R.id.img_book_cover, "field \'imgBookCover\'");
        target.imgBookCover = (ImageView) finder.castView(view, R.id.img_book_cover, "field \'imgBookCover\'");
        view = (View) finder.findRequiredView(source, R.id.book_cover_view, "field \'bookCoverView\'");
        target.bookCoverView = (BookCoverView) finder.castView(view, R.id.book_cover_view, "field \'bookCoverView\'");
        view = (View) finder.findRequiredView(source, R.id.book_name, "field \'bookName\'");
        target.bookName = (TextView) finder.castView(view, R.id.book_name, "field \'bookName\'");
        view = (View) finder.findRequiredView(source, R.id.author, "field \'author\'");
        target.author = (TextView) finder.castView(view, R.id.author, "field \'author\'");
        view = (View) finder.findRequiredView(source, R.id.intro, "field \'intro\'");
        target.intro = (TextView) finder.castView(view, R.id.intro, "field \'intro\'");
        view = (View) finder.findRequiredView(source, R.id.time, "field \'time\'");
        target.time = (TextView) finder.castView(view, R.id.time, "field \'time\'");
        view = (View) finder.findRequiredView(source, R.id.lt_single_img_book, "field \'ltSingleImgBook\'");
        target.ltSingleImgBook = (LinearLayout) finder.castView(view, R.id.lt_single_img_book, "field \'ltSingleImgBook\'");
        view = (View) finder.findRequiredView(source, R.id.smContentView, "field \'smContentView\'");
        target.smContentView = (LinearLayout) finder.castView(view, R.id.smContentView, "field \'smContentView\'");
        view = (View) finder.findRequiredView(source, R.id.btDelete, "field \'btDelete\'");
        target.btDelete = (TextView) finder.castView(view, R.id.btDelete, "field \'btDelete\'");
    }

    @Override
    public void unbind(T target) {
        target.imgBookCover = null;
        target.bookCoverView = null;
        target.bookName = null;
        target.author = null;
        target.intro = null;
        target.time = null;
        target.ltSingleImgBook = null;
        target.smContentView = null;
        target.btDelete = null;
    }
}
