/*
 * Callback contract notified when a book-opening animation has finished.
 */
package cn.ixlara.com.widget;

public interface BookOpenAnimListener {

	/** 打开书动画结束回调 */
	public void onOpenBookAnimEnd();
}
