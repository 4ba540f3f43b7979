package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for answer_three. It hands the clicked view to the activity's shared onClick.
 */
final class AnswerThreeClickListener extends DebouncingOnClickListener {
    final CMPayMentActivity$$ViewBinder binder;
    final CMPayMentActivity activity;

    AnswerThreeClickListener(CMPayMentActivity$$ViewBinder binder, CMPayMentActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
