/*
 * Lays out the widget's current chapter into pages off the UI thread and reports to the widget's
 * uiHandler: code 0 at the start, then 1 if pages were produced without an exception, or 2
 * otherwise. It reads the widget's paints, layout, theme spacing and book paths, writes
 * widget.pages directly, and appends a page holding only pageAd after the text pages.
 */
package com.ixlara.reader.widget;

import android.graphics.Paint;

import com.ixlara.reader.model.PageLayout;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.model.draw.LineInfo;
import com.ixlara.reader.model.draw.PageInfo;

import java.util.ArrayList;

final class PageCalcThread extends Thread {
    final ReaderWidget widget;

    public PageCalcThread(ReaderWidget widget){
        super();
        this.widget = widget;
    }

    /**
     * Only sets this thread's interrupt flag.
     */
    public final void cancel() {
        interrupt();
    }

    @Override
    public final void run() {
        boolean failed = false;
        try {
            // 通知开始计算
            widget.uiHandler.sendEmptyMessage(0);

            Paint.FontMetrics fontMetrics = widget.titlePaint.getFontMetrics();
            // Line space is the title paint's font height rounded up. For example, ascent -28.3
            // and descent 7.4 give ceil(35.7) = 36.
            float lineSpace = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
            PageLayout pageLayout = new PageLayout(widget.chapter.getChapterName(), widget.chapter.getChapterContent(), widget.bigTitlePaint,
                    widget.bodyPaint, widget.readerLayout, widget.readerTheme.getSpacing(),
                    lineSpace, widget.book.getSourceHost(), widget.book.getCachePath());
            widget.pages = pageLayout.getPageInfoList();
            if (widget.pages != null) {
                if (widget.pageAd != null) {
                    // The ad page is added only after at least one text page, so an empty layout
                    // stays empty and is reported with code 2.
                    if (widget.pages.size() > 0) {
                        ArrayList<DrawArea> adAreaList = new ArrayList<>();
                        adAreaList.add(widget.pageAd);
                        ArrayList<LineInfo> adLineList = new ArrayList<LineInfo>();
                        LineInfo line = new LineInfo(adAreaList);
                        adLineList.add(line);
                        PageInfo adPage = new PageInfo(adLineList);
                        widget.pages.add(adPage);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        } finally {
            // 通知更新页面内容
            if (!failed && widget.pages != null && widget.pages.size() > 0) {
                widget.uiHandler.sendEmptyMessage(1);
            } else {
                // 计算失败
                widget.uiHandler.sendEmptyMessage(2);
            }

        }
    }
}
