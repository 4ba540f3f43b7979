/*
 * Click handler for the always-on row of LockScreenTimeDialog: it selects only the long checkbox
 * and stores 0, which initLockScreenTime maps to that row, pending confirmation.
 */
package cn.ixlara.com.widget.dialog;

import android.view.View;

final class LongTimeClickListener implements View.OnClickListener {
    final LockScreenTimeDialog owner;

    LongTimeClickListener(LockScreenTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.systemCheckbox.setSelected(false);
        owner.fiveCheckbox.setSelected(false);
        owner.tenCheckbox.setSelected(false);
        owner.longCheckbox.setSelected(true);
        owner.selectedTime = 0;
    }
}
