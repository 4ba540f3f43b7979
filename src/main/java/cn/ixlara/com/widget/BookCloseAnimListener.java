/*
 * Callback contract for being told that a book-closing animation has finished.
 */
package cn.ixlara.com.widget;

public interface BookCloseAnimListener {

	/** 书籍合上动画结束回调 */
	public void onCloseBookAnimEnd();
}
