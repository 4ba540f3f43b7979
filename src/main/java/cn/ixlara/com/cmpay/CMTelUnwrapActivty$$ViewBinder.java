/*
 * Attaches CMTelUnwrapActivty's four views to its fields and gives the unbind button its click
 * listener; unbind clears the same four fields. Each lookup passes a description string that is
 * used in the error if the view is absent.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

/**
 * Binds the views and click listener of {@link CMTelUnwrapActivty}.
 */
public class CMTelUnwrapActivty$$ViewBinder<T extends CMTelUnwrapActivty> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar,
        "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.textCmBundHint = finder.castView(finder.findRequiredView(source,
        R.id.text_cm_bund_hint, "field 'textCmBundHint'"), R.id.text_cm_bund_hint,
        "field 'textCmBundHint'");
    // Only the unbind button is clickable. Its listener is built from this binder and the target,
    // matching the activity's @OnClick on cmtel_unwrap_btn.
    view = finder.findRequiredView(source, R.id.cmtel_unwrap_btn,
        "field 'cmtelUnwrapBtn' and method 'onClick'");
    target.cmtelUnwrapBtn = finder.castView(view, R.id.cmtel_unwrap_btn,
        "field 'cmtelUnwrapBtn'");
    view.setOnClickListener(new UnbindClickListener(this, target));
    target.appBarLayout = finder.castView(finder.findRequiredView(source, R.id.appBarLayout,
        "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
  }

  /**
   * Setting the fields to null drops the activity's view references when the binding ends.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.textCmBundHint = null;
    target.cmtelUnwrapBtn = null;
    target.appBarLayout = null;
  }
}
