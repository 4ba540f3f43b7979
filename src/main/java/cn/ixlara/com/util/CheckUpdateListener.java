package cn.ixlara.com.util;

/**
 * The screen that asked for an update check by hand: told when the check is over, to take its
 * loading dialog away.
 */
public interface CheckUpdateListener {
    void dismissLodingDialog();
}
