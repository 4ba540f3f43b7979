/*
 * Holds the page geometry the reader draws with: page size, text margins, line and paragraph
 * spacing, header and footer margins, and sizes for the battery icon, mark icon, big titles, tips
 * and ad text. The constructors pick a layout style and fill the spacing fields from fixed dp
 * counts through DensityUtil.dip2px. Page width and height are not computed here and stay 0 until
 * setWidth and setHeight are called. Any value can then be overridden one at a time through its
 * setter.
 */
package com.ixlara.reader.model.draw;

import android.content.Context;
import com.ixlara.reader.core.DensityUtil;

public class ReaderLayout {

    private int width;
    private int height;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int marginBottom;
    private int paragraphSpace;//段落间距
    private int lineSpace;//行距
    private int markSize;//标记图标大小
    private int bigTitleMarginTop;//章节前的行距
    private int bigTitleMarginBottom;
    private int batteryWidth;
    private int batteryHeight;
    private int tipHeight; //提示文字高度

    private int infoMarginLeft;//页头页尾的左间距
    private int infoMarginRight;
    private int infoMarginTop;
    private int infoMarginBottom;

    private int adTextSize;

    /**
     * Kept only so applyLayoutStyle can pass it to DensityUtil.dip2px; nothing else in this class
     * reads it.
     */
    private Context context;
    /**
     * applyLayoutStyle recognises only 0, 1 and 2; any other value leaves every dimension field at
     * 0.
     */
    private int layoutStyle = 0;


    /**
     * Both fields must be assigned before applyLayoutStyle runs, because the switch and the dip2px
     * calls read them.
     */
    public ReaderLayout(Context context, int layoutStyle) {
        this.layoutStyle = layoutStyle;
        this.context = context;
        applyLayoutStyle();
    }

    /**
     * Same as passing style 0.
     */
    public ReaderLayout(Context context) {
        this.layoutStyle = 0;
        this.context = context;
        applyLayoutStyle();
    }

    /**
     * Fills every spacing and size field except width and height from dp counts; with 16 as the
     * count, lineSpace and the four info margins get whatever DensityUtil.dip2px returns for 16.
     * It is called only from the constructors, so the values reflect the style given at
     * construction.
     */
    private void applyLayoutStyle() {
        switch (layoutStyle) {
            // Style 0 uses counts of 16 for the left and right text margins and 36 for top and
            // bottom, 16 for line spacing, 48 for paragraph spacing, 9 by 18 for the battery icon,
            // 24 for the mark icon, 20 and 48 around big titles, 48 for the tip text and 16 for ad
            // text.
            case 0:
                lineSpace = DensityUtil.dip2px(context, 16);
                infoMarginLeft = DensityUtil.dip2px(context, 16);
                infoMarginRight = DensityUtil.dip2px(context, 16);
                infoMarginTop = DensityUtil.dip2px(context, 16);
                infoMarginBottom = DensityUtil.dip2px(context, 16);
                paragraphSpace = DensityUtil.dip2px(context, 48);
                marginTop = DensityUtil.dip2px(context, 36);
                marginBottom = DensityUtil.dip2px(context, 36);
                marginLeft = DensityUtil.dip2px(context, 16);
                marginRight = DensityUtil.dip2px(context, 16);
                batteryHeight = DensityUtil.dip2px(context, 9);
                batteryWidth = DensityUtil.dip2px(context, 18);
                markSize = DensityUtil.dip2px(context, 24);
                bigTitleMarginTop = DensityUtil.dip2px(context, 20);
                bigTitleMarginBottom = DensityUtil.dip2px(context, 48);
                tipHeight = DensityUtil.dip2px(context, 48);
                adTextSize = DensityUtil.dip2px(context, 16);
                break;
            // Uses exactly the same counts as style 0, so choosing style 1 changes nothing in the
            // resulting layout.
            case 1:
                lineSpace = DensityUtil.dip2px(context, 16);
                infoMarginLeft = DensityUtil.dip2px(context, 16);
                infoMarginRight = DensityUtil.dip2px(context, 16);
                infoMarginTop = DensityUtil.dip2px(context, 16);
                infoMarginBottom = DensityUtil.dip2px(context, 16);
                paragraphSpace = DensityUtil.dip2px(context, 48);
                marginTop = DensityUtil.dip2px(context, 36);
                marginBottom = DensityUtil.dip2px(context, 36);
                marginLeft = DensityUtil.dip2px(context, 16);
                marginRight = DensityUtil.dip2px(context, 16);
                batteryHeight = DensityUtil.dip2px(context, 9);
                batteryWidth = DensityUtil.dip2px(context, 18);
                markSize = DensityUtil.dip2px(context, 24);
                bigTitleMarginTop = DensityUtil.dip2px(context, 20);
                bigTitleMarginBottom = DensityUtil.dip2px(context, 48);
                tipHeight = DensityUtil.dip2px(context, 48);
                adTextSize = DensityUtil.dip2px(context, 16);
                break;
            // Also identical to style 0; the three cases differ only in their case label.
            case 2:
                lineSpace = DensityUtil.dip2px(context, 16);
                infoMarginLeft = DensityUtil.dip2px(context, 16);
                infoMarginRight = DensityUtil.dip2px(context, 16);
                infoMarginTop = DensityUtil.dip2px(context, 16);
                infoMarginBottom = DensityUtil.dip2px(context, 16);

                paragraphSpace = DensityUtil.dip2px(context, 48);
                marginTop = DensityUtil.dip2px(context, 36);
                marginBottom = DensityUtil.dip2px(context, 36);
                marginLeft = DensityUtil.dip2px(context, 16);
                marginRight = DensityUtil.dip2px(context, 16);
                batteryHeight = DensityUtil.dip2px(context, 9);
                batteryWidth = DensityUtil.dip2px(context, 18);
                markSize = DensityUtil.dip2px(context, 24);
                bigTitleMarginTop = DensityUtil.dip2px(context, 20);
                bigTitleMarginBottom = DensityUtil.dip2px(context, 48);
                tipHeight = DensityUtil.dip2px(context, 48);
                adTextSize = DensityUtil.dip2px(context, 16);
                break;
            // An unknown style assigns nothing, so every field keeps the Java default of 0 and its
            // getter returns 0.
            default:
                break;
        }

    }

    public int getAdTextSize() {
        return adTextSize;
    }

    public int getBatteryHeight() {
        return batteryHeight;
    }

    public int getBatteryWidth() {
        return batteryWidth;
    }

    public int getBigTitleMarginBottom() {
        return bigTitleMarginBottom;
    }

    public int getBigTitleMarginTop() {
        return bigTitleMarginTop;
    }

    public int getHeight() {
        return height;
    }

    public int getInfoMarginBottom() {
        return infoMarginBottom;
    }

    public int getInfoMarginLeft() {
        return infoMarginLeft;
    }

    public int getInfoMarginRight() {
        return infoMarginRight;
    }

    public int getInfoMarginTop() {
        return infoMarginTop;
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public int getLineSpace() {
        return lineSpace;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    /**
     * Accessor for marginTop, named getMarginTOP, with setMarginTOP as its pair.
     */
    public int getMarginTOP() {
        return marginTop;
    }

    public int getMarkSize() {
        return markSize;
    }

    public int getParagraphSpace() {
        return paragraphSpace;
    }

    public int getTipHeight() {
        return tipHeight;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Setters store values as given, with no range check, and override whatever the style chose;
     * each affects only later reads, since nothing in this class recalculates from them.
     */
    public void setAdTextSize(int adTextSize) {
        this.adTextSize = adTextSize;
    }

    public void setBatteryHeight(int batteryHeight) {
        this.batteryHeight = batteryHeight;
    }

    public void setBatteryWidth(int batteryWidth) {
        this.batteryWidth = batteryWidth;
    }

    public void setBigTitleMarginBottom(int bigTitleMarginBottom) {
        this.bigTitleMarginBottom = bigTitleMarginBottom;
    }

    public void setBigTitleMarginTop(int bigTitleMarginTop) {
        this.bigTitleMarginTop = bigTitleMarginTop;
    }

    /**
     * Stored as given; like width, it starts at 0.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setInfoMarginBottom(int infoMarginBottom) {
        this.infoMarginBottom = infoMarginBottom;
    }

    public void setInfoMarginLeft(int infoMarginLeft) {
        this.infoMarginLeft = infoMarginLeft;
    }

    public void setInfoMarginRight(int infoMarginRight) {
        this.infoMarginRight = infoMarginRight;
    }

    public void setInfoMarginTop(int infoMarginTop) {
        this.infoMarginTop = infoMarginTop;
    }

    /**
     * Only stores the number; applyLayoutStyle does not run again, so the dimensions keep their
     * values from construction and getLayoutStyle may no longer match them.
     */
    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTOP(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarkSize(int markSize) {
        this.markSize = markSize;
    }

    public void setParagraphSpace(int paragraphSpace) {
        this.paragraphSpace = paragraphSpace;
    }

    public void setTipHeight(int tipHeight) {
        this.tipHeight = tipHeight;
    }

    /**
     * Stored as given; keeping it wider than marginLeft plus marginRight is left to the caller.
     */
    public void setWidth(int width) {
        this.width = width;
    }
}
