package com.ixlara.corelibrary.utils;

import android.app.Activity;

/**
 * The reading screen's name for {@link BrightnessUtils#setBrightness}.
 */
public final class BrightnessUtil {
    private BrightnessUtil() {
    }

    /** progress is on the system scale 0 to 255. */
    public static void setBrightness(Activity activity, int progress) {
        BrightnessUtils.setBrightness(activity, progress);
    }
}
