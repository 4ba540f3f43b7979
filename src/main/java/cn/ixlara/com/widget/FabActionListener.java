/*
 * Callback contract for the shelf and read actions offered by the floating action menu.
 */
package cn.ixlara.com.widget;

public interface FabActionListener {

    public void onShelfClick();

    public void onReadClick();
}
