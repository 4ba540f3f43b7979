/*
 * Butter Knife view binder for BookListActivity. bind looks up each annotated view by id in the
 * source, casts it to the field's declared type and assigns it to the target; unbind sets each of
 * those fields back to null. findRequiredView throws with the quoted field description when an id
 * is absent, so every id listed here must exist in the inflated layout. The ids and fields must
 * match the @Bind annotations on the activity: a field added there needs a matching lookup and
 * cast in bind and a reset in unbind.
 */
package cn.ixlara.com.discovery.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class BookListActivity$$ViewBinder<T extends cn.ixlara.com.discovery.activity.BookListActivity> implements ViewBinder<T> {
  /**
   * Each field takes two calls: findRequiredView resolves the id, and castView converts the view
   * to the field's type, naming the field in the error if the cast fails.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.book_list_root_view, "field 'bookListRootView'");
    target.bookListRootView = finder.castView(view, R.id.book_list_root_view, "field 'bookListRootView'");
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
    view = finder.findRequiredView(source, R.id.root_view, "field 'root_view'");
    target.root_view = finder.castView(view, R.id.root_view, "field 'root_view'");
    view = finder.findRequiredView(source, R.id.collapsing_content, "field 'collapsing_content'");
    target.collapsing_content = finder.castView(view, R.id.collapsing_content, "field 'collapsing_content'");
    view = finder.findRequiredView(source, R.id.comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.comments, "field 'comments'");
  }

  /**
   * Drops every reference set in bind, so after unbinding the activity holds no views and any read
   * through these fields gives null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.swipeTarget = null;
    target.swipeLayout = null;
    target.fab = null;
    target.bookListRootView = null;
    target.imgBookIcon = null;
    target.imgColl = null;
    target.txtColl = null;
    target.txtTime = null;
    target.txtName = null;
    target.txtDesc = null;
    target.bookCount = null;
    target.root_view = null;
    target.collapsing_content = null;
    target.comments = null;
  }
}
