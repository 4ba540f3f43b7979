package com.ixlara.corelibrary.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

import com.ixlara.corelibrary.BaseApplication;

/**
 * Screen brightness on the system scale 0 to 255: the system's value, and a window's own value
 * that overrides it.
 */
public final class BrightnessUtils {
    private BrightnessUtils() {
    }

    /** The system brightness, 0 to 255 (255 when it cannot be read). */
    public static int getSystemBrightness() {
        return Settings.System.getInt(BaseApplication.getInstance().getContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /** Shows this activity's window at brightness 0 to 255 (values outside are clamped). */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 0 would turn some screens off, so the darkest level is 1/255.
        lp.screenBrightness = Math.max(1, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /** Lets this activity's window follow the system brightness again. */
    public static void clearBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
