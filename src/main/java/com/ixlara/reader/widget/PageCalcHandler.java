/*
 * Handles page-calculation messages on the thread that created the handler. Code 0 shows loading.
 * Code 1 settles the current page after layout and sets up cache, animation, auto-reading and
 * listening. Code 2 reports an error. Code 3 publishes progress, chapter and bookmark state and
 * hides loading. Codes 0, 1 and 2 match what PageCalcThread sends, and case 1 starts a
 * HideLoadRunnable that sends code 3 about a second later. After each message that passes the
 * chapter check, the widget starts calculating its neighbouring chapters.
 */
package com.ixlara.reader.widget;

import android.os.Handler;
import android.os.Message;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.reader.exception.ReaderException;
import com.ixlara.reader.core.AutoReadController;
import com.ixlara.reader.core.ListenController;
import com.ixlara.reader.view.ChapterCallback;

final class PageCalcHandler extends Handler {
    final ReaderWidget widget;

    PageCalcHandler(ReaderWidget widget){
        // The no-argument Handler constructor binds this handler to the Looper of the thread that
        // creates it.
        super();
        this.widget = widget;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A destroyed widget has no chapter: what its threads still send is dropped.
        if (widget.chapter == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                if (widget.readerListener != null) {
                    widget.readerListener.showLoading(true);
                }
                break;
            case 1:
                Logger.e("success CalculatePage");
                // 计算页码，保证offset在内容内
                if (widget.chapterOffset >= 0) {
                    widget.page = widget.getOffSetPage();
                }
                //处理边界，必须要有一页，如果是空章节，也会有title
                if (widget.page == 0) widget.page = 1;
                //处理跳转的边界，例如当前页面在倒数第二个，此时改变字体大小，可能重新计算分页之后，就只有一页了，此时应该使用最后一页
                if (widget.page > widget.pages.size()) widget.page = widget.pages.size();

                // Cached page renders belong to the old layout, so the cache is cleared and
                // resized to the view before pages are drawn again.
                if (widget.pageCache != null) {
                    widget.pageCache.reset();
                    widget.pageCache.setSize(widget.viewWidth, widget.viewHeight);
                }
                if (widget.pageAnimation == null) {
                    widget.applyFlipType();
                }

                // 缓存计算页码
                widget.cacheSuccessChapter(ChapterCallback.CURRENT);

                // The controllers are created on the first successful calculation and reused
                // afterwards.
                if (null == widget.autoReader) {
                    widget.autoReader = new AutoReadController(widget);
                }
                if (null == widget.listenController) {
                    widget.listenController = new ListenController(widget, widget.gestureHelper);
                }

                Logger.e("ListenTextFunc setListenLines");
                widget.setListenLines(widget.chapter.getChapterId(), widget.pages);
                // Loading is hidden a second later by code 3 from a background thread.
                new Thread(new HideLoadRunnable(this)).start();
                break;
            case 2:
                // 计算页码错误
                if (widget.readerListener != null) {
                    widget.readerListener.showLoading(false);
                    widget.readerListener.onReaderError(new ReaderException("Calculate Page Failed"));
                }
                break;
            case 3:
                // Without pages, code 3 sends no updates and leaves the loading indicator showing.
                if (widget.readerListener != null && widget.pages != null) {
                    Logger.e("MSG_CALCULATEPAGE_HIDELOAD");
                    //取消动画
                    widget.readerListener.onReaderProgress(widget.pages.size(), widget.page, widget.chapter.getPreChapterId(), widget.chapter.getNextChapterId());
                    // 通知章节
                    widget.readerListener.onReaderChapterChanged(widget.chapter.getChapterId(), widget.chapter
                            .getChapterName());
                    if (widget.getCurrentPage() != null) {
                        widget.readerListener.onBookMarkShow(widget.getCurrentPage().isMark());
                    }
                    widget.readerListener.showLoading(false);
                }
                break;
        }

        // 上下章节计算
        widget.nextChapterPageCalcThread();
    }
}
