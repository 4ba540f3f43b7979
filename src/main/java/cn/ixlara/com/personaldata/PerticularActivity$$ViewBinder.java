/*
 * Looks up the five bound views of PerticularActivity by id, casts each to its field's type and
 * assigns it, failing if any required id is missing from the source; unbind sets the same five
 * fields back to null.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import cn.ixlara.com.R;

public class PerticularActivity$$ViewBinder<T extends cn.ixlara.com.personaldata.PerticularActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView/castView pair uses one description string for both the missing-view
    // and the wrong-type failure.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.book_list_root_view, "field 'bookListRootView'");
    target.bookListRootView = finder.castView(view, R.id.book_list_root_view, "field 'bookListRootView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
  }

  /**
   * Clears exactly the fields assigned in bind; a field added there needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeLayout = null;
    target.bookListRootView = null;
    target.toolbar = null;
    target.appBarLayout = null;
  }
}
