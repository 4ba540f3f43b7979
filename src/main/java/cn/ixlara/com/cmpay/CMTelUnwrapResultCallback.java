/*
 * Handler callback for the unbind result: it hides the loading dialog, reads the Boolean obj, and
 * on success toasts, builds a Bundle with sourceid and bundphone and goes to
 * CMToTelBundingActivity through ContentNavigator.readyGoThenKill; on failure it only shows an
 * error toast.
 */
package cn.ixlara.com.cmpay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ixlara.com.R;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.CookieUtils;

import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.ToastUtil;

final class CMTelUnwrapResultCallback
        implements Handler.Callback
{
    final CMTelUnwrapActivty activity;

    CMTelUnwrapResultCallback(CMTelUnwrapActivty paramCMTelUnwrapActivty) {
        activity = paramCMTelUnwrapActivty;
    }

    @Override
    public final boolean handleMessage(Message paramMessage)
    {
        activity.hideTransLoadingDialog();
        // The cast expects obj to be a non-null Boolean, which CMTelUnwrapReleaseTask always
        // supplies.
        if (((Boolean)paramMessage.obj).booleanValue())
        {
            ToastUtil.showToast(R.string.move_bunding_success);
            Bundle localBundle = new Bundle();
            localBundle.putString("sourceid", activity.sourceId);
            // bundphone falls back from the refreshed binding's phone, to the cookie phone when
            // AppUtil.isMobileCMCC accepts it, to an empty string.
            if (activity.bindEntity != null) {
                localBundle.putString("bundphone", activity.bindEntity.getBinderPhone());
            } else if (AppUtil.isMobileCMCC(CookieUtils.getCookiePhone()))
                localBundle.putString("bundphone", CookieUtils.getCookiePhone());
             else
                localBundle.putString("bundphone", "");
            ContentNavigator.readyGoThenKill(activity, CMToTelBundingActivity.class, localBundle);
        } else {
            ToastUtil.showToast(R.string.move_bunding_error);
        }
        // Returning false lets the Handler's own handleMessage still run after this callback.
        return false;
    }
}
