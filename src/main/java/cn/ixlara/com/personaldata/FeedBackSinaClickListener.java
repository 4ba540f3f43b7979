/*
 * Forwards a debounced click on a view bound by FeedBaceActivity$$ViewBinder to
 * FeedBaceActivity.copySinaNum(), ignoring which view was clicked.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FeedBackSinaClickListener extends DebouncingOnClickListener {
    final FeedBaceActivity$$ViewBinder binder;
    final FeedBaceActivity             activity;

    FeedBackSinaClickListener(FeedBaceActivity$$ViewBinder binder, FeedBaceActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public final void doClick(View view) {
        activity.copySinaNum();
    }
}
