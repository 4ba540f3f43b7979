/*
 * Handles commands from the listen menu and its timer choice, acting on the activity's reading
 * view and on its shared autoReadTimer and listenState fields. Control strings continue, stop or
 * quit listening, dismiss the menu, open the install page, or show a guide. Setting a time
 * replaces any running QuitTimer with a new one.
 */
package cn.ixlara.com.other.bookcontent;

import cn.ixlara.com.R;
import cn.ixlara.com.util.ClickUtil;
import cn.ixlara.com.widget.bookmenu.BookMenuActionListener;

import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.ToastUtil;

final class BookMenuActionHandler implements BookMenuActionListener {
    final BookContentActivity activity;

    BookMenuActionHandler(BookContentActivity bookContentActivity) {
        activity = bookContentActivity;
    }

    @Override
    public void onHeardpotraiter(String heardpotraiter) {
    }

    @Override
    public void onControl(String action) {
        switch (action) {
            case "ACTION_START":
                activity.readContentView.continueListen();
                break;
            case "ACTION_STOP":
                activity.readContentView.stopListen();
                break;
            case "ACTION_QUIT":
                // Quitting cancels any pending quit timer and resets listenState to 0, so no
                // countdown fires after listening has ended.
                if (activity.autoReadTimer != null) {
                    activity.autoReadTimer.cancel();
                    activity.autoReadTimer = null;
                }
                activity.listenState = 0;
                activity.readContentView.exitListen();
                break;
            case "ACTION_DISMISS":
                activity.dismissListenMenu();
                break;
            case "ACTION_IFLY_INSTALL":
                AppUtil.gotoTtsActivity(activity.context);
                break;
            case "ACTION_GUIDE":
                ClickUtil.showListenTip(activity.context);
                break;
        }
    }

    @Override
    public void onSetTimeMission(int time) {
        // listenState holds the chosen minutes, and 0 means no timer.
        activity.listenState = time;
        // Any running timer is cancelled first, so at most one countdown is live.
        if (activity.autoReadTimer != null) {
            activity.autoReadTimer.cancel();
            activity.autoReadTimer = null;
        }
        if (time != 0) {
            // time is given in minutes
            activity.autoReadTimer = new QuitTimer(activity, 60000 * time, 1000L);
            activity.autoReadTimer.start();
            ToastUtil.showToast(time + activity.getResources().getString(R.string.aotureader_quit));
            return;
        }
        // Choosing 0 leaves no timer and shows a different toast.
        ToastUtil.showToast(activity.getResources().getString(R.string.autoreader_over));
    }
}
