/*
 * Runs a ListenController's page actions on the handler's thread, chosen by message code: 0 shows
 * and prepares the page at pageIndex, 1 refreshes, and 2 turns to the next page and then
 * refreshes.
 */
package com.ixlara.reader.core;

import android.os.Handler;
import android.os.Message;

import com.ixlara.reader.model.draw.PageText;

final class ReaderHandler extends Handler {

	final ListenController reader;

	ReaderHandler(ListenController r) {
		reader = r;
	}
	
	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			reader.showPage((PageText) reader.pages.get(reader.pageIndex));
			ListenController.preparePage((PageText) reader.pages.get(reader.pageIndex)) ;
			break;
		case 1:
			ListenController.refreshPage(reader);
			break;
		case 2:
			reader.readerView.turnNextPage();
			ListenController.refreshPage(reader);
			break;

		}
	}

}
