/*
 * Reports whether the system brightness mode is automatic by reading it from the application's
 * settings.
 */
package com.ixlara.corelibrary.utils;

import android.provider.Settings;

import com.ixlara.corelibrary.BaseApplication;

/**
 * Whether the system sets the brightness by itself.
 */
public final class BrightnessHelper {
    private BrightnessHelper() {
    }

    public static boolean isAutoBrightness() {
        // A missing setting reads as manual, so the answer is then false.
        return Settings.System.getInt(BaseApplication.getInstance().getContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }
}
