/*
 * Forwards a debounced click on a view bound by FeedBaceActivity$$ViewBinder to
 * FeedBaceActivity.copyQqNum(), ignoring which view was clicked.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FeedBackQqClickListener extends DebouncingOnClickListener {
    final FeedBaceActivity$$ViewBinder binder;
    final FeedBaceActivity             activity;

    FeedBackQqClickListener(FeedBaceActivity$$ViewBinder binder, FeedBaceActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public final void doClick(View view) {
        activity.copyQqNum();
    }
}
