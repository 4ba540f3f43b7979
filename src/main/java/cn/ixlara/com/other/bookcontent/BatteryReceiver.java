/*
 * Receives battery broadcasts and turns them into a battery icon state for the reading view,
 * redrawing only when that state differs from the one ReaderWidget currently reports.
 */
package cn.ixlara.com.other.bookcontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlara.reader.widget.ReaderWidget;

final class BatteryReceiver extends BroadcastReceiver {
    final BookContentActivity activity;

    BatteryReceiver(BookContentActivity bookContentActivity) {
        activity = bookContentActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("android.intent.action.BATTERY_CHANGED")) {
            int percent;
            int level = intent.getIntExtra("level", -1);
            int scale = intent.getIntExtra("scale", -1);
            // status 2 is charging, drawn as state 5; otherwise map the level to states 0..4
            if (intent.getIntExtra("status", 1) != 2) {
                // The level is scaled to a percentage; for example, level 60 of scale 100 gives
                // 60, which falls in the 50..74 band and yields state 2, while 100 or more yields
                // state 0.
                int sur = (int) ((float) level / scale * 100.0f);
                if (sur >= 100) {
                    percent = 0;
                } else if (sur >= 75 && sur < 100) {
                    percent = 1;
                } else if (sur >= 50 && sur < 75) {
                    percent = 2;
                } else if (sur < 25 || sur >= 50) {
                    percent = 4;
                } else {
                    percent = 3;
                }
            } else {
                percent = 5;
            }
            // The view may still be null, and skipping an unchanged state avoids a needless
            // redraw.
            if (activity.readContentView != null && ReaderWidget.getBatteryStatus() != percent) {
                activity.readContentView.drawBattery(percent);
            }
        }
    }
}
