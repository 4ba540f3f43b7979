/*
 * Two callbacks a reader screen implements; neither takes arguments.
 */
package com.ixlara.reader.core;

public interface ReaderView {

	/** 是否有广告 */
	public abstract void hasAd();

	/** 设置阅读内容 */
	public abstract void setContent();

}
