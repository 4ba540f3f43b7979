/*
 * Callback with one method for a completed update and one for an error.
 */
package cn.ixlara.com.util;

public interface UpdateCallback {
    void updateOk();

    void error();
}
