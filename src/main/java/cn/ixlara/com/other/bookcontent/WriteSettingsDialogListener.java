/*
 * Dialog button listener that closes the dialog and then launches this app's system settings page,
 * expecting a result back.
 */
package cn.ixlara.com.other.bookcontent;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class WriteSettingsDialogListener implements DialogInterface.OnClickListener {
    final BookContentActivity activity;

    WriteSettingsDialogListener(BookContentActivity bookContentActivity) {
        activity = bookContentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // opens the system page that grants permission to modify system settings
        activity.startActivityForResult(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + activity.getPackageName())), 9999);
    }
}
