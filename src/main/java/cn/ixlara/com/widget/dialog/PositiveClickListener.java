/*
 * Forwards a button click to the builder's positive callback with the dialog and -1
 * (DialogInterface.BUTTON_POSITIVE). It does not dismiss, so closing is left to the callback, as
 * LockScreenConfirmListener does.
 */
package cn.ixlara.com.widget.dialog;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    PositiveClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (builder.positiveButtonClickListener != null) {
            builder.positiveButtonClickListener.onClick(dialog, -1);
        }
    }
}
