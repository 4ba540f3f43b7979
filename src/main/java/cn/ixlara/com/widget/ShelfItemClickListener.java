/*
 * Callback receiving the integer position of the shelf popup entry that was chosen.
 */
package cn.ixlara.com.widget;

public interface ShelfItemClickListener {
    public void onItemClick(int position);
}
