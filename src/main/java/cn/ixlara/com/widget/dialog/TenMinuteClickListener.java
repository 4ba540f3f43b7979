/*
 * Click handler for the ten-minute row: it selects only the ten checkbox and stores 10 in
 * selectedTime; nothing is applied or reported until the confirm button is pressed.
 */
package cn.ixlara.com.widget.dialog;

import android.view.View;

final class TenMinuteClickListener implements View.OnClickListener {
    final LockScreenTimeDialog owner;

    TenMinuteClickListener(LockScreenTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.systemCheckbox.setSelected(false);
        owner.fiveCheckbox.setSelected(false);
        owner.tenCheckbox.setSelected(true);
        owner.longCheckbox.setSelected(false);
        owner.selectedTime = 10;
    }
}
