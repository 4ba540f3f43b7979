/*
 * Base rectangle for anything placed on a reader page: a start point, a size, two colours, a block
 * flag and two indexes that LineInfo searches by. Subclasses such as TextWord fill the protected
 * fields directly in their constructors.
 */
package com.ixlara.reader.model.draw;

public class DrawArea {

    protected int backgroundColor, textColor;

    protected boolean block;

    protected float startX;

    protected float startY;

    protected float width;

    protected float height;

    protected int pageIndex;

    /**
     * Searched by LineInfo.findDrawAreaByGlobalIndex; unlike pageIndex, no constructor here sets
     * it, so it stays 0 until setGlobalIndex is called.
     */
    protected int globalIndex;

    public int getBackgroundColor() {
        return backgroundColor;
    }


    /**
     * Right edge, computed as startX plus width: startX 10 and width 25 give 35. It is computed on
     * each call, so changing either field moves it.
     */
    public float getEndX() {
        return startX + width;
    }

    public float getEndY() {
        return startY + height;
    }

    public int getGlobalIndex() {
        return globalIndex;
    }

    public float getHeight() {
        return height;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getWidth() {
        return width;
    }

    public boolean isBlock() {
        return block;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public void setGlobalIndex(int globalIndex) {
        this.globalIndex = globalIndex;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setWidth(float width) {
        this.width = width;
    }

}
