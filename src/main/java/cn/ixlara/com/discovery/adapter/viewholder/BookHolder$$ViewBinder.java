/*
 * Connects BookHolder's six view fields to views in a row by resource id, and clears them again.
 */
package cn.ixlara.com.discovery.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class BookHolder$$ViewBinder<T extends cn.ixlara.com.discovery.adapter.viewholder.BookHolder> implements ViewBinder<T> {
  /**
   * For each field, findRequiredView looks up the id in source and castView casts the view to the
   * field's type. The quoted name labels the field in error messages. A missing id makes the bind
   * fail instead of leaving the field null. cardView comes from lt_bg_discovery.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.book_icon, "field 'bookIcon'");
    target.bookIcon = finder.castView(view, R.id.book_icon, "field 'bookIcon'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.intro, "field 'intro'");
    target.intro = finder.castView(view, R.id.intro, "field 'intro'");
    view = finder.findRequiredView(source, R.id.lt_single_img_book, "field 'ltSingleImgBook'");
    target.ltSingleImgBook = finder.castView(view, R.id.lt_single_img_book, "field 'ltSingleImgBook'");
    view = finder.findRequiredView(source, R.id.lt_bg_discovery, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.lt_bg_discovery, "field 'cardView'");
  }

  /**
   * Nulls every bound field so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.bookIcon = null;
    target.bookName = null;
    target.author = null;
    target.intro = null;
    target.ltSingleImgBook = null;
    target.cardView = null;
  }
}
