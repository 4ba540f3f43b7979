/*
 * Applies the chosen screen-keep duration in seconds only when the activity's system setting check
 * passes; otherwise the choice is dropped.
 */
package cn.ixlara.com.other.bookcontent;

import cn.ixlara.com.widget.dialog.ScreenLockListener;

final class ScreenLockHandler implements ScreenLockListener {
    final BookContentActivity activity;

    ScreenLockHandler(BookContentActivity bookContentActivity) {
        activity = bookContentActivity;
    }

    @Override
    public void onScreenLockClick(int second) {
        if (activity.checkSystemSetting()) {
            activity.applyScreenKeep(second);
        }
    }
}
