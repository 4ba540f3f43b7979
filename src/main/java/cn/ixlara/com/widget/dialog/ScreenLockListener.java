/*
 * Receives the lock-time type confirmed in LockScreenTimeDialog, such as 5 or 10.
 */
package cn.ixlara.com.widget.dialog;

public interface ScreenLockListener {
    void onScreenLockClick(int time);
}
