/*
 * Debounced click handler for the splash ad image that opens the ad's content, but only when the
 * saved version name equals the running app's version.
 */
package cn.ixlara.com.activity;

import android.view.View;

import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.util.ContentNavigator;

import com.ixlara.corelibrary.click.DebouncedClickListener;
import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;

final class AdClickListener extends DebouncedClickListener {

    final SplashActivity activity;
    final ContentEntity entity;

    AdClickListener(SplashActivity activity, ContentEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final void onClickEffective(View v) {
        // If the stored name is absent (so the empty default is used) or differs from the current
        // version, the click does nothing.
        String url = Prefs.getString("APP_VERSION_NAME", "");
        if (url.equals(AppUtil.getAppVersionName(activity))) {
            /**有网络时取消倒计时并进入下一页**/
            if (NetworkStatus.isNetworkAvailable(activity)) {
                activity.cancelCountDown();
                activity.jumpToNext();
            }
            // This runs even without a network, in which case the countdown keeps going.
            ContentNavigator.navigatorForContentView(activity, 0, 0, 0, entity, null);
        }
    }
}
