/*
 * Looks up the comment editor's toolbar, app bar, input field and text view by resource id and
 * stores them in the activity's fields. Unbind sets those fields to null so the activity no longer
 * holds the views.
 */
package cn.ixlara.com.comments;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

public class CommentsEditActivity$$ViewBinder<T extends cn.ixlara.com.comments.CommentsEditActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field name when its id is not in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.edit = null;
    target.text = null;
  }
}
