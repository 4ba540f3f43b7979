/*
 * Callback contract through which the floating menu reports toolbar item clicks and long clicks,
 * along with store and buy taps.
 */
package cn.ixlara.com.widget;

import android.view.MenuItem;

public interface FabMenuCallback {
    public void onMenuItemClick(MenuItem item);

    public void onMenuItemLongClick(MenuItem item);

    public void onStoreClick();

    public void onBuyClick();
}
