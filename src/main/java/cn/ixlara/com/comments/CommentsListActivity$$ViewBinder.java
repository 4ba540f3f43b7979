/*
 * Copies the activity's six layout views into its fields and clears them again. bind looks each
 * view up by id through the Finder, which fails with the given field description when a view is
 * absent, and then casts it to the field's type. unbind sets the same six fields to null so the
 * activity no longer holds the views.
 */
package cn.ixlara.com.comments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class CommentsListActivity$$ViewBinder<T extends cn.ixlara.com.comments.CommentsListActivity> implements ViewBinder<T> {
    @Override 
    public void bind(final Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each find is followed straight away by its cast,
        // so a missing id stops binding before any later field is set.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.googleProgress, "field 'googleProgress'");
        target.googleProgress = finder.castView(view, R.id.googleProgress, "field 'googleProgress'");
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
    }

    @Override 
    public void unbind(T target) {
        // Clears the fields in the same order bind set them; no view lookups happen here.
        target.toolbar = null;
        target.appBarLayout = null;
        target.swipeTarget = null;
        target.googleProgress = null;
        target.swipeLayout = null;
        target.content = null;
    }
}
