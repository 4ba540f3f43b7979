/*
 * One laid-out line held as a list of DrawArea items, with lookups by either index and a line
 * height taken from the tallest item.
 */
package com.ixlara.reader.model.draw;

import java.util.ArrayList;

public final class LineInfo {

    private ArrayList<DrawArea> drawAreas;

    private float maxHeight;

    private float totalWidth;

    /**
     * Linear scan that returns the first match, so duplicate indexes resolve to the earliest item;
     * a null list or no match gives null. findDrawAreaByPageIndex below scans the same way, keyed
     * on pageIndex.
     */
    public final DrawArea findDrawAreaByGlobalIndex(int globalIndex) {
        if (drawAreas != null) {
            for (DrawArea drawArea : drawAreas) {
                if (drawArea.getGlobalIndex() == globalIndex) {
                    return drawArea;
                }
            }
        }
        return null;
    }

    public final DrawArea findDrawAreaByPageIndex(int pageIndex) {
        if (drawAreas != null) {
            for (DrawArea drawArea : drawAreas) {
                if (drawArea.getPageIndex() == pageIndex) {
                    return drawArea;
                }
            }
        }
        return null;
    }

    public final ArrayList<DrawArea> getDrawAreaList() {
        return drawAreas;
    }

    public final float getHeight() {
        return maxHeight;
    }

    /**
     * Stores the list without measuring it, so getHeight returns 0 until setDrawAreaList is
     * called.
     */
    public LineInfo(ArrayList<DrawArea> area) {
        drawAreas = area;
    }

    public final void setDrawAreaList(ArrayList<DrawArea> drawAreas) {
        this.drawAreas = drawAreas;
        for (DrawArea drawArea : drawAreas) {
            // maxHeight only rises here: item heights 20, 32 and 28, starting from 0, leave it at
            // 32.
            if (drawArea.getHeight() > maxHeight) {
                maxHeight = drawArea.getHeight();
            }
            totalWidth += drawArea.getWidth();
        }
    }
}
