package com.ixlara.corelibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.log.Logger;

/**
 * Screen size, keeping the screen on, and the system screen-off timeout.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** The system screen-off timeout in ms; 0 when it cannot be read. */
    public static int getScreenOffTime() {
        return Settings.System.getInt(BaseApplication.getInstance().getContext().getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, 0);
    }

    /**
     * Sets the system screen-off timeout in ms. Needs the write-settings permission; without it
     * nothing changes.
     */
    public static void setScreenOffTime(Context context, int millis) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            Logger.e("setScreenOffTime: no write-settings permission");
            return;
        }
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, millis);
        } catch (SecurityException e) {
            Logger.e("setScreenOffTime: " + e);
        }
    }

    /** Keeps this activity's screen on until {@link #cancleKeepScreenOn}. */
    public static void setKeepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void cancleKeepScreenOn(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
