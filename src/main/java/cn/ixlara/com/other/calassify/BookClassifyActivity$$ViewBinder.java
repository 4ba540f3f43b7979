/*
 * Fills the activity's view fields from its layout and clears them again: bind looks up each id
 * and casts it to the field's type, and unbind sets every field back to null so the activity lets
 * go of its views. Both methods have to cover the same five fields.
 */
package cn.ixlara.com.other.calassify;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

public class BookClassifyActivity$$ViewBinder<T extends BookClassifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.fab_menu, "field 'fabMenu'");
    target.fabMenu = finder.castView(view, R.id.fab_menu, "field 'fabMenu'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.swipeTarget = null;
    target.swipeLayout = null;
    target.fabMenu = null;
    target.appBarLayout = null;
  }
}
