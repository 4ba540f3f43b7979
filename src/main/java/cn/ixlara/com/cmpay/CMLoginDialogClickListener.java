/*
 * Dialog button listener for the login activity: any button first calls clearIMread, then
 * dismisses the clicked dialog, then calls IsSPType, in that order.
 */
package cn.ixlara.com.cmpay;

import android.content.DialogInterface;

final class CMLoginDialogClickListener
        implements DialogInterface.OnClickListener
{
    final CMLoginActivity activity;

    CMLoginDialogClickListener(CMLoginActivity paramCMLoginActivity) {
        activity = paramCMLoginActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        activity.clearIMread();
        paramDialogInterface.dismiss();
        activity.IsSPType();
    }
}
