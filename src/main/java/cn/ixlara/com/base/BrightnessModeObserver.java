/*
 * Watches a settings value and, on each change, logs it and tells the owning activity whether
 * automatic brightness is now on. It does this by passing the current
 * BrightnessHelper.isAutoBrightness() result to UpdateSystemBrightness.
 */
package cn.ixlara.com.base;

import android.database.ContentObserver;
import android.os.Handler;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.BrightnessHelper;

final class BrightnessModeObserver extends ContentObserver {
    final BaseActivity activity;

    BrightnessModeObserver(BaseActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onChange(boolean selfChange) {
        Logger.e("BrightnessMode onChange");
        super.onChange(selfChange);
        if (!BrightnessHelper.isAutoBrightness()) {
            activity.UpdateSystemBrightness(false);
        } else {
            activity.UpdateSystemBrightness(true);
        }
    }
}
