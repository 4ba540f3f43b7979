/*
 * Forwards a debounced click on a view bound by TtsSetActivity$$ViewBinder to
 * TtsSetActivity.ttsSet(); the clicked view is not passed.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TtsSetClickListener2 extends DebouncingOnClickListener {
    final TtsSetActivity$$ViewBinder binder;
    final TtsSetActivity             activity;

    TtsSetClickListener2(TtsSetActivity$$ViewBinder binder, TtsSetActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.ttsSet();
    }
}
