/*
 * Forwards a debounced click on a view bound by AboutUsActivity$$ViewBinder to
 * AboutUsActivity.welcome(). The clicked view itself is not passed on, because welcome() takes no
 * arguments.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AboutUsWelcomeClickListener extends DebouncingOnClickListener {
    final AboutUsActivity$$ViewBinder binder;
    final AboutUsActivity             activity;

    AboutUsWelcomeClickListener(AboutUsActivity$$ViewBinder binder, AboutUsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public final void doClick(View view) {
        activity.welcome();
    }
}
