/*
 * Click handler for the follow-system row: it selects only the system checkbox and stores -1,
 * which initLockScreenTime's default branch handles once the dialog is confirmed.
 */
package cn.ixlara.com.widget.dialog;

import android.view.View;

final class SystemTimeClickListener implements View.OnClickListener {
    final LockScreenTimeDialog owner;

    SystemTimeClickListener(LockScreenTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.systemCheckbox.setSelected(true);
        owner.fiveCheckbox.setSelected(false);
        owner.tenCheckbox.setSelected(false);
        owner.longCheckbox.setSelected(false);
        owner.selectedTime = -1;
    }
}
