/*
 * Callbacks for the three ReadBottomSetDialog rows; each is called just before the sheet closes.
 */
package cn.ixlara.com.widget.dialog;

public interface ReadBottomSetListener {

    void onShowLockDialogClick();

    void onBookDetailClick();

    void onShareClick();
}
