/*
 * Binds the seven view fields of MainActivity by resource id in bind and clears them again in
 * unbind. For each field, bind looks the view up in source through the Finder and casts it to the
 * field's declared type. Because every lookup is a required one, a layout that lacks one of these
 * ids fails during bind, and the failure names the field.
 */
package cn.ixlara.com.main;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The steps reuse one local View for each lookup-and-cast pair, so each cast applies to the view
   * found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.left_menu, "field 'leftMenu'");
    target.leftMenu = finder.castView(view, R.id.left_menu, "field 'leftMenu'");
    view = finder.findRequiredView(source, R.id.content_main_layout, "field 'contentMainLayout'");
    target.contentMainLayout = finder.castView(view, R.id.content_main_layout, "field 'contentMainLayout'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.fab_menu, "field 'fabMenu'");
    target.fabMenu = finder.castView(view, R.id.fab_menu, "field 'fabMenu'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
  }

  /**
   * Nulls the same seven fields that bind set, so the activity no longer holds references to its
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.drawerLayout = null;
    target.leftMenu = null;
    target.contentMainLayout = null;
    target.appBarLayout = null;
    target.fabMenu = null;
    target.contentView = null;
  }
}
