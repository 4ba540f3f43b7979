/*
 * Wires the collected-book-list screen's views into a BookCollectionActivity. bind finds the
 * toolbar, the swipe container with its recycler, the content area and the app bar by id, casting
 * each to its field type. unbind nulls those same five fields.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class BookCollectionActivity$$ViewBinder<T extends cn.ixlara.com.personaldata.BookCollectionActivity>
    implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
  }

  /**
   * Clears only the view references; no listeners are set in bind, so none need removing.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.swipeTarget = null;
    target.swipeLayout = null;
    target.content = null;
    target.appBarLayout = null;
  }
}
