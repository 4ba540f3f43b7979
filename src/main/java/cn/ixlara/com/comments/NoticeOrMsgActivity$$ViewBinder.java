/*
 * Fills the six view fields of NoticeOrMsgActivity from the views with matching ids, and clears
 * them again on unbind. bind looks up each id in source as a required view through the Finder,
 * then casts it to the field's type. The quoted field name labels any lookup or cast failure, so a
 * missing view fails at bind time instead of leaving a null field.
 */
package cn.ixlara.com.comments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class NoticeOrMsgActivity$$ViewBinder<T extends cn.ixlara.com.comments.NoticeOrMsgActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
    target.notice = finder.castView(view, R.id.notice, "field 'notice'");
    view = finder.findRequiredView(source, R.id.msg, "field 'msg'");
    target.msg = finder.castView(view, R.id.msg, "field 'msg'");
    view = finder.findRequiredView(source, R.id.red_spot, "field 'red_spot'");
    target.red_spot = finder.castView(view, R.id.red_spot, "field 'red_spot'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.viewpager = null;
    target.notice = null;
    target.msg = null;
    target.red_spot = null;
  }
}
