/*
 * Lays out the widget's next chapter into widget.tempPages off the UI thread, using the same
 * paints, spacing and line-space rule as PageCalcThread, and appends a page holding only
 * nextPageAd when one is set. It sends no message when done, and an exception is only printed.
 */
package com.ixlara.reader.widget;

import android.graphics.Paint;

import com.ixlara.reader.model.PageLayout;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.model.draw.LineInfo;
import com.ixlara.reader.model.draw.PageInfo;

import java.util.ArrayList;

final class PageInfoThread extends Thread {
    final ReaderWidget widget;

    PageInfoThread(ReaderWidget widget){
        super();
        this.widget = widget;
    }

    @Override
    public final void run() {
        try {
            Paint.FontMetrics fontMetrics = widget.titlePaint.getFontMetrics();
            float lineSpace = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
            PageLayout pageLayout = new PageLayout(widget.nextChapter.getChapterName(), widget.nextChapter.getChapterContent(), widget.bigTitlePaint,
                    widget.bodyPaint, widget.readerLayout, widget.readerTheme.getSpacing(),
                    lineSpace, widget.book.getSourceHost(), widget.book.getCachePath());
            widget.tempPages = pageLayout.getPageInfoList();
            if (widget.tempPages != null) {
                // Unlike PageCalcThread, the ad page is appended even when layout returned no
                // pages, so tempPages can hold the ad page alone.
                if (widget.nextPageAd != null) {
                    ArrayList<DrawArea> adAreaList = new ArrayList<>();
                    adAreaList.add(widget.nextPageAd);
                    ArrayList<LineInfo> adLineList = new ArrayList<LineInfo>();
                    LineInfo line = new LineInfo(adAreaList);
                    adLineList.add(line);
                    PageInfo adPage = new PageInfo(adLineList);
                    widget.tempPages.add(adPage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
