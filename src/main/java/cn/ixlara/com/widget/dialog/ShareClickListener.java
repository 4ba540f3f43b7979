/*
 * Share-row handler for ReadBottomSetDialog: it calls onShareClick when a listener is set, then
 * always dismisses the owner's dialog, which must already have been created by show().
 */
package cn.ixlara.com.widget.dialog;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class ShareClickListener extends DebouncedClickListener {
    final ReadBottomSetDialog owner;

    ShareClickListener(ReadBottomSetDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClickEffective(View view) {
        if (owner.listener != null) {
            owner.listener.onShareClick();
        }
        owner.dialog.dismiss();
    }
}
