/*
 * Binds the toolbar, app bar and web view of the achievements screen by resource id, and nulls
 * them on unbind. Each view is required, so a missing id in the layout stops binding with an
 * exception. Each view is cast to its field's declared type.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class MyAchieveAvtivity$$ViewBinder<T extends cn.ixlara.com.personaldata.MyAchieveAvtivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.webview = null;
  }
}
