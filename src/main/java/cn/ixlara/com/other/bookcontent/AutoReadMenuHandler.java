/*
 * Relays the auto-read menu's events to the reading activity: value changes reconfigure auto-read,
 * quitting stops it, and dismissal first resumes it when the flag given at construction is set.
 */
package cn.ixlara.com.other.bookcontent;

import cn.ixlara.com.widget.bookmenu.AutoReadMenuListener;

final class AutoReadMenuHandler implements AutoReadMenuListener {
    final boolean autoRead;
    final BookContentActivity activity;

    AutoReadMenuHandler(BookContentActivity bookContentActivity, boolean z) {
        activity = bookContentActivity;
        autoRead = z;
    }

    @Override
    public void onValueChange(int part, int nightState, int pageAnim) {
        // The argument order differs from the callback's: pageAnim goes first, then part and
        // nightState.
        activity.readContentView.setAutoReadConfig(pageAnim, part, nightState);
    }

    @Override
    public void onQuitAuto() {
        activity.stopAutoRead();
    }

    @Override
    public void onDismiss() {
        if (autoRead) {
            activity.readContentView.continueAutoRead();
        }
        activity.dismissAutoReadMenu();
    }
}
