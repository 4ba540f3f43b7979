/*
 * An ArrayList of PageInfo that keeps a reference to the PageLayout that created it.
 */
package com.ixlara.reader.model;

import com.ixlara.reader.model.draw.PageInfo;

import java.util.ArrayList;

final class PageList extends ArrayList<PageInfo> {

	final PageLayout owner;
	
	PageList(PageLayout o) {
		owner = o;
	}

}
