/*
 * Lock-time row handler for ReadBottomSetDialog: it calls onShowLockDialogClick when a listener is
 * set, then closes the sheet, whose dialog show() must have created.
 */
package cn.ixlara.com.widget.dialog;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class ShowLockDialogClickListener extends DebouncedClickListener {
    final ReadBottomSetDialog owner;

    ShowLockDialogClickListener(ReadBottomSetDialog dialog) {
            owner = dialog;
        }

    @Override
    public final void onClickEffective(View view) {
        if (owner.listener != null) {
            owner.listener.onShowLockDialogClick();
        }
        owner.dialog.dismiss();
    }
}
