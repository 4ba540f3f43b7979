/*
 * Receiver a BaseFragment registers on its host activity. It forwards theme changes to
 * onThemeChange with the current dark flag and turns three other actions into actionEventBroadCast
 * codes; the connectivity action the fragment also subscribes to is ignored.
 */
package cn.ixlara.com.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.app.AppConstants;

public class BaseFragmentReceiveBroadCast extends BroadcastReceiver {
    final BaseFragment fragment;

    public BaseFragmentReceiveBroadCast(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String actionName = intent.getAction();
        if (actionName.equals(AppConstants.THEME_CHANGE_ACTION)) {
            fragment.onThemeChange(IMReadApplication.darkTheme);

        } else if (actionName.equals(AppConstants.ACTION_REFRESH)) {
            fragment.actionEventBroadCast(AppConstants.CODE_REFRESH);
        } else if (actionName.equals(AppConstants.ACTION_LOGIN_SUCCESS)) {
            fragment.actionEventBroadCast(AppConstants.CODE_LOGIN_SUCCESS);


        } else if (actionName.equals(AppConstants.ACTION_MSG_REFRESH_SUCCESS)) {
            // 8 is passed as a bare number, so subclasses must match it.
            fragment.actionEventBroadCast(8);


        }

    }
}
