/*
 * Receiver registered by BaseActivity that turns each broadcast action into a call on that
 * activity. A theme change re-applies the day or night theme and window background before
 * onThemeChange, ACTION_ADS_PUSH shows a BaseTopADUtils view, and the other matched actions become
 * actionEventBroadCast codes. Unmatched actions, including the connectivity action BaseActivity
 * also subscribes to, are ignored.
 */
package cn.ixlara.com.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.util.BaseTopADUtils;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.Prefs;

public class BaseActivityReceiveBroadCast extends BroadcastReceiver {
    final BaseActivity activity;

    public BaseActivityReceiveBroadCast(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String actionName = intent.getAction();
        // Read for every broadcast but passed on only for ACTION_COMMENT_SUCCESS; null when the
        // intent carries no such extra.
        String achieve = intent.getStringExtra("achieve");
        Logger.i("dev--actionName=" + actionName);
        if (actionName.equals(AppConstants.THEME_CHANGE_ACTION)) {
            if (IMReadApplication.darkTheme) {
                activity.setTheme(R.style.nightToolBarTheme);
                activity.getWindow().setBackgroundDrawableResource(R.drawable.windows_bg_dark);
            } else {
                activity.setTheme(R.style.dayToolBarTheme);
                // In day mode the background is read back from the freshly set theme's
                // windowBackground attribute, undoing the dark drawable the night branch installs;
                // the TypedArray is recycled once the drawable is taken.
                TypedArray windowBg = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
                activity.getWindow().setBackgroundDrawable(windowBg.getDrawable(0));
                windowBg.recycle();
            }
            activity.onThemeChange(IMReadApplication.darkTheme);
        } else if (actionName.equals(AppConstants.ACTION_CHANGED)) {
            activity.actionEventBroadCast(AppConstants.CODE_CHANGED, null);
        } else if (actionName.equals(AppConstants.ACTION_COLLECTION)) {
            activity.actionEventBroadCast(AppConstants.CODE_COLLECTION, null);
        } else if (actionName.equals(AppConstants.ACTION_REFRESH_DATA)) {
            // When the current user has no token, the BOOK_SHELF_REQUEST_FLAG preference is set to
            // true before the refresh is forwarded.
            if (TextUtils.isEmpty(IMReadApplication.currentUser.getToken())) {
                Prefs.putBoolean("BOOK_SHELF_REQUEST_FLAG", true);

            }
            activity.actionEventBroadCast(AppConstants.CODE_REFRESH_DATA, null);

        } else if (actionName.equals(AppConstants.ACTION_LOGIN_SUCCESS)) {
            activity.actionEventBroadCast(AppConstants.CODE_LOGIN_SUCCESS, null);

        } else if (actionName.equals(AppConstants.ACTION_ADS_PUSH)) {
            new BaseTopADUtils(activity).showView();

        } else if (actionName.equals(AppConstants.ACTION_ZAN)) {
            // Codes 5, 6 and 7 are passed as bare numbers, so subclass actionEventBroadCast
            // implementations must match these exact values.
            activity.actionEventBroadCast(5, null);

        } else if (actionName.equals(AppConstants.ACTION_COMMENT_SUCCESS)) {
            activity.actionEventBroadCast(6, achieve);
        } else if (actionName.equals(AppConstants.ACTION_MSG_LOGIN_SUCCESS)) {
            activity.actionEventBroadCast(7, null);

        }

    }
}
