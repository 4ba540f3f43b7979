/*
 * Binds StoreDetailListActivity's toolbar, list, swipe layout, floating menu and app bar fields to
 * views found in source by id, and clears them again. Every lookup is required: findRequiredView
 * fails with the quoted field description when the id is absent, and castView casts the found view
 * to the field's type.
 */
package cn.ixlara.com.store.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;
import cn.ixlara.com.widget.FABMenu;

import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

public class StoreDetailListActivity$$ViewBinder<T extends StoreDetailListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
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

  @Override
  public void unbind(T target) {
    // Drops the activity's references to the bound views; code that reads these fields after
    // unbind sees null.
    target.toolbar = null;
    target.swipeTarget = null;
    target.swipeLayout = null;
    target.fabMenu = null;
    target.appBarLayout = null;
  }
}
