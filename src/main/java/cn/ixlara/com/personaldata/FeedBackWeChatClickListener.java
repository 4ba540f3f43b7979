/*
 * Forwards a debounced click on a view bound by FeedBaceActivity$$ViewBinder to
 * FeedBaceActivity.copyWeChatNum(), ignoring which view was clicked.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FeedBackWeChatClickListener extends DebouncingOnClickListener {
    final FeedBaceActivity$$ViewBinder binder;
    final FeedBaceActivity             activity;

    FeedBackWeChatClickListener(FeedBaceActivity$$ViewBinder binder, FeedBaceActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public final void doClick(View view) {
        activity.copyWeChatNum();
    }
}
