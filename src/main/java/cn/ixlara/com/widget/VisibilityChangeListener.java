/*
 * Callback receiving a boolean through changeVisibility when a visibility change is signalled.
 */
package cn.ixlara.com.widget;

public interface VisibilityChangeListener{
	public void changeVisibility(boolean visibility);
}
