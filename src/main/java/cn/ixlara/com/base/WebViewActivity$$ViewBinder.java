/*
 * ButterKnife binder for WebViewActivity: bind looks up four views by id in the source, each as a
 * required view, and casts them into the activity's package-visible fields. unbind sets the same
 * four fields back to null. ButterKnife uses the quoted field names in the error it raises when a
 * required view is missing, so they should track the real field names.
 */
package cn.ixlara.com.base;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;
import cn.ixlara.com.widget.CommentsWidget;
import cn.ixlara.com.widget.web.CommonWebView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.comments, "field 'comments'");
        target.comments = finder.castView(view, R.id.comments, "field 'comments'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    }

    @Override
    public void unbind(T target) {

        target.toolbar = null;
        target.mWebView = null;
        target.comments = null;
        target.appBarLayout = null;
    }
}
