/*
 * One rendered page held as a list of LineInfo lines, with a page number and a mark flag. The
 * constructor stores only the lines, so page stays 0 and mark stays false until their setters run.
 */
package com.ixlara.reader.model.draw;

import java.util.ArrayList;

public final class PageInfo {

    private boolean mark;
    private int page;
    private ArrayList<LineInfo> lineInfos;

    public PageInfo(ArrayList<LineInfo> lineInfo) {
        lineInfos = lineInfo;
    }

    public final ArrayList<LineInfo> getLineInfoList() {
        return lineInfos;
    }

    public final int getPage() {
        return page;
    }

    public final boolean isMark() {
        return mark;
    }

    public final void setLineInfoList(ArrayList<LineInfo> lineInfos) {
        this.lineInfos = lineInfos;
    }

    public final void setMark(boolean mark) {
        this.mark = mark;
    }

    public final void setPage(int page) {
        this.page = page;
    }


}
