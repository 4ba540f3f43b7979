/*
 * Attaches the web page screen's web view, toolbar and app bar to their layout views by resource
 * id, failing if any id is missing. unbind clears all three fields again.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import cn.ixlara.com.R;

public class CMWebViewActivity$$ViewBinder<T extends cn.ixlara.com.cmpay.CMWebViewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named mWebView while its id is webview; the quoted string carries the field
    // name for the failure message.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.toolbar = null;
    target.appBarLayout = null;
  }
}
