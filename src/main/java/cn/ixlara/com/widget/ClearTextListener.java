/*
 * Single-method callback, taking no arguments and returning nothing, for a clear-text event.
 */
package cn.ixlara.com.widget;

public interface ClearTextListener {

    public void onClearText();
}
