/*
 * Click handler for the five-minute row of LockScreenTimeDialog: it selects only the five-minute
 * checkbox and stores 5 as the pending time, which is applied only when the dialog is confirmed.
 */
package cn.ixlara.com.widget.dialog;

import android.view.View;

final class FiveMinuteClickListener implements View.OnClickListener {
    final LockScreenTimeDialog owner;

    FiveMinuteClickListener(LockScreenTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.systemCheckbox.setSelected(false);
        owner.fiveCheckbox.setSelected(true);
        owner.tenCheckbox.setSelected(false);
        owner.longCheckbox.setSelected(false);
        owner.selectedTime = 5;
    }
}
