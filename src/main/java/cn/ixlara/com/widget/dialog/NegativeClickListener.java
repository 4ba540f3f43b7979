/*
 * Runs the builder's negative callback for a button view, passing the dialog and -2 (the value of
 * DialogInterface.BUTTON_NEGATIVE). It then always dismisses, so the dialog closes even when no
 * callback is set.
 */
package cn.ixlara.com.widget.dialog;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    NegativeClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (builder.negativeButtonClickListener != null) {
            builder.negativeButtonClickListener.onClick(dialog, -2);
        }
        dialog.dismiss();
    }
}
