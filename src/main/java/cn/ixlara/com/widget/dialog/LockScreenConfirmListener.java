/*
 * Positive-button handler for LockScreenTimeDialog: it applies the pending selectedTime with
 * updateServer true, so the ScreenLockListener is notified, and then closes the dialog it was
 * handed.
 */
package cn.ixlara.com.widget.dialog;

import android.content.DialogInterface;

final class LockScreenConfirmListener implements DialogInterface.OnClickListener {
    final LockScreenTimeDialog owner;

    LockScreenConfirmListener(LockScreenTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int what) {
            owner.initLockScreenTime(owner.selectedTime, true);
            dialogInterface.dismiss();
    }
}
