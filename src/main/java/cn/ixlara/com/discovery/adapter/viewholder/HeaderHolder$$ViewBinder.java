/*
 * Connects HeaderHolder's eight view fields to views in a row by resource id, and clears them
 * again.
 */
package cn.ixlara.com.discovery.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class HeaderHolder$$ViewBinder<T extends cn.ixlara.com.discovery.adapter.viewholder.HeaderHolder> implements ViewBinder<T> {
  /**
   * findRequiredView locates each id in source and castView casts it to the field's type.
   * ltBgBookList must be a RelativeLayout, and the text fields must be TextViews. A missing id
   * fails the bind, naming the field in the message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_book_icon, "field 'imgBookIcon'");
    target.imgBookIcon = finder.castView(view, R.id.img_book_icon, "field 'imgBookIcon'");
    view = finder.findRequiredView(source, R.id.img_coll, "field 'imgColl'");
    target.imgColl = finder.castView(view, R.id.img_coll, "field 'imgColl'");
    view = finder.findRequiredView(source, R.id.txt_coll, "field 'txtColl'");
    target.txtColl = finder.castView(view, R.id.txt_coll, "field 'txtColl'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_desc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.txt_desc, "field 'txtDesc'");
    view = finder.findRequiredView(source, R.id.book_count, "field 'bookCount'");
    target.bookCount = finder.castView(view, R.id.book_count, "field 'bookCount'");
    view = finder.findRequiredView(source, R.id.lt_bg_book_list, "field 'ltBgBookList'");
    target.ltBgBookList = finder.castView(view, R.id.lt_bg_book_list, "field 'ltBgBookList'");
  }

  /**
   * Nulls all eight fields so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.imgBookIcon = null;
    target.imgColl = null;
    target.txtColl = null;
    target.txtTime = null;
    target.txtName = null;
    target.txtDesc = null;
    target.bookCount = null;
    target.ltBgBookList = null;
  }
}
