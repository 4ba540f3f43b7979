/*
 * Copies views from the search layout into the activity's fields and clears them again. bind looks
 * up each of eight ids in source through the finder, then casts the view to the field's declared
 * type and assigns it to target. unbind sets the same eight fields back to null so the activity
 * stops holding them. bind must run before the activity touches any of these fields.
 */
package cn.ixlara.com.other.search;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;
import cn.ixlara.com.widget.MaterialEditText;

import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The type bound lets the same binder fill SearchActivity or any subclass of it, since only the
 * inherited fields are written.
 */
public class SearchActivity$$ViewBinder<T extends cn.ixlara.com.other.search.SearchActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that failure and in a failed cast.
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.loadTargetView, "field 'loadTargetView'");
    target.loadTargetView = finder.castView(view, R.id.loadTargetView, "field 'loadTargetView'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.head_ll, "field 'headLl'");
    target.headLl = finder.castView(view, R.id.head_ll, "field 'headLl'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the references to the layout's views, so after this any use of them
    // by the activity throws a NullPointerException.
    target.searchView = null;
    target.toolbar = null;
    target.swipeTarget = null;
    target.swipeLayout = null;
    target.loadTargetView = null;
    target.backImg = null;
    target.headLl = null;
    target.appBarLayout = null;
  }
}
