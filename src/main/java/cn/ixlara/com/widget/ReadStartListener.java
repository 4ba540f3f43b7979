/*
 * Callback contract with a single startRead method that takes no arguments.
 */
package cn.ixlara.com.widget;

public interface ReadStartListener{
	public void startRead();
}
