/*
 * Debounced click listener tied to one CustomDialog: an accepted click calls clearIMread on the
 * login activity, dismisses that dialog, then calls IsSPType, the same three steps
 * CMLoginDialogClickListener takes for dialog buttons.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import cn.ixlara.com.widget.dialog.CustomDialog;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class CMLoginEffectiveClickListener extends DebouncedClickListener
{
    final CMLoginActivity activity;
    final CustomDialog dialog;

    CMLoginEffectiveClickListener(CMLoginActivity paramCMLoginActivity, CustomDialog paramCustomDialog) {
        activity = paramCMLoginActivity;
        dialog = paramCustomDialog;
    }

    @Override
    public final void onClickEffective(View paramView)
    {
        activity.clearIMread();
        dialog.dismiss();
        activity.IsSPType();
    }
}
