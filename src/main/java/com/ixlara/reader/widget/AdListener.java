/*
 * Passes ReaderView callbacks to a ReaderWidget: a reported ad makes the widget leave listen mode,
 * and new content rebuilds the listen lines for the current chapter, once a listen controller
 * exists.
 */
package com.ixlara.reader.widget;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.reader.core.ReaderView;

final class AdListener implements ReaderView {
    final ReaderWidget widget;

    AdListener(ReaderWidget widget){
        super();
        this.widget = widget;
    }

    @Override
    public final void hasAd() {
        Logger.e("hasAd exitListen");
        widget.exitListen();
    }

    @Override
    public final void setContent() {
        if (widget.listenController != null) {
            widget.setListenLines(widget.chapter.getChapterId(), widget.pages);
        }
    }
}
