/*
 * Handles the cancel button of the add-to-shelf dialog: it closes the dialog without saving to the
 * shelf and finishes the reading Activity.
 */
package cn.ixlara.com.other.bookcontent.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatCheckBox;

import cn.ixlara.com.util.ReaderHelper;

final class AddShelfCancelListener implements DialogInterface.OnClickListener {
    final BookContentPresenterImpl presenter;
    final AppCompatCheckBox checkBox;

    AddShelfCancelListener(BookContentPresenterImpl presenter, AppCompatCheckBox checkBox) {
        this.presenter = presenter;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A ticked box sets the flag that the presenter reads through getDismissShelfDialog before
        // offering this dialog again.
        if (checkBox.isChecked()) {
            ReaderHelper.setDismissShelfDialog(true);
        }
        ReaderHelper.setNeedAddShelf(false);
        dialog.dismiss();
        ((Activity) presenter.context).finish();
    }
}
