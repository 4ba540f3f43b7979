/*
 * Callback receiving the new collapsed flag whenever an expandable text view toggles.
 */
package cn.ixlara.com.widget;

public interface ExpandStateListener {
	/** 展开状态改变 */
	public void onExpandStateChanged(boolean collapsed);
}
