/*
 * Handles a click on the add-to-shelf dialog. When the checkbox is ticked, the dialog is
 * suppressed from then on. The book is always flagged to be added to the shelf. Then the dialog
 * closes, the reading state is saved with the widget, and the screen ends.
 */
package cn.ixlara.com.other.bookcontent.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatCheckBox;

import cn.ixlara.com.util.ReaderHelper;

import com.ixlara.reader.widget.ReaderWidget;

final class ShelfDialogClickListener implements DialogInterface.OnClickListener {
    private final BookContentPresenterImpl view;
    private final AppCompatCheckBox checkBox;
    private final ReaderWidget widget;

    ShelfDialogClickListener(final BookContentPresenterImpl view,
                             final AppCompatCheckBox checkBox,
                             final ReaderWidget widget) {
        this.view = view;
        this.checkBox = checkBox;
        this.widget = widget;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        // An unticked box leaves the earlier dismiss setting as it was; it is never reset to false
        // here.
        if (checkBox.isChecked()) {
            ReaderHelper.setDismissShelfDialog(true);
        }
        ReaderHelper.setNeedAddShelf(true);
        dialogInterface.dismiss();
        // Saving runs before finish, while the widget still holds the reading state. The
        // presenter's context must be an Activity for the cast below to succeed.
        this.view.saveReadToShelf(widget);
        ((Activity) view.context).finish();
    }
}
