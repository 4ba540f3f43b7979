/*
 * Fills the author screen's six view fields. bind looks up each required view by id in the source
 * and casts it to the field's type. The quoted field name labels the error raised when a view is
 * missing or has another type. unbind sets the same six fields back to null.
 */
package cn.ixlara.com.other.author;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.GoogleCircleProgressView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

public class AuthorActivty$$ViewBinder<T extends cn.ixlara.com.other.author.AuthorActivty> implements ViewBinder<T> {
    public AuthorActivty$$ViewBinder() {
    }

    @Override
    public void bind(Finder finder, T target, Object source) {
        // Every lookup is required, so the layout behind the source must contain all six ids
        // before bind is called, or binding stops at the first missing one.
        View view = (View) finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field \'toolbar\'");
        view = (View) finder.findRequiredView(source, R.id.appBarLayout, "field \'appBarLayout\'");
        target.appBarLayout = (AppBarLayout) finder.castView(view, R.id.appBarLayout, "field \'appBarLayout\'");
        view = (View) finder.findRequiredView(source, R.id.swipe_target, "field \'swipeTarget\'");
        target.swipeTarget = (SwipeMenuRecyclerView) finder.castView(view, R.id.swipe_target, "field \'swipeTarget\'");
        view = (View) finder.findRequiredView(source, R.id.googleProgress, "field \'googleProgress\'");
        target.googleProgress = (GoogleCircleProgressView) finder.castView(view, R.id.googleProgress, "field \'googleProgress\'");
        view = (View) finder.findRequiredView(source, R.id.swipe_layout, "field \'swipeLayout\'");
        target.swipeLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipe_layout, "field \'swipeLayout\'");
        view = (View) finder.findRequiredView(source, R.id.content, "field \'content\'");
        target.content = (RelativeLayout) finder.castView(view, R.id.content, "field \'content\'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.appBarLayout = null;
        target.swipeTarget = null;
        target.googleProgress = null;
        target.swipeLayout = null;
        target.content = null;
    }
}
