/*
 * Dialog button listener that only dismisses the dialog it was pressed on, whichever button was
 * chosen.
 */
package cn.ixlara.com.other.bookcontent;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final BookContentActivity activity;

    DialogDismissListener(BookContentActivity bookContentActivity) {
        activity = bookContentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
