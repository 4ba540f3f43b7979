/*
 * Countdown used as the listen timer. Each tick shows the remaining time, formatted by the
 * activity, on the listen menu. At the end it clears and closes that menu, and if the view is
 * still listening, it stops listening and resets the timer state.
 */
package cn.ixlara.com.other.bookcontent;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.CountDownTimer;

final class QuitTimer extends CountDownTimer {
    final BookContentActivity activity;

    public QuitTimer(BookContentActivity bookContentActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = bookContentActivity;
    }

    @Override
    public void onTick(long time) {
        if (activity.listenMenu != null) {
            String s = BookContentActivity.formatTime(time);
            Logger.e("time:" + s);
            activity.listenMenu.upTimer(s);
        }
    }

    @Override
    public void onFinish() {
        if (activity.listenMenu != null) {
            activity.listenMenu.upTimer("");
            activity.listenMenu.dismiss();
            activity.dismissListenMenu();
        }
        // Cancels the timer, removes it from autoReadTimer and resets listenState, so a later
        // choice starts fresh.
        if (activity.readContentView != null && activity.readContentView.IsListen()) {
            if (activity.autoReadTimer != null) {
                activity.autoReadTimer.cancel();
                activity.autoReadTimer = null;
            }
            activity.listenState = 0;
            activity.readContentView.exitListen();
        }
    }
}
