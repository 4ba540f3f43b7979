/*
 * Set of reader appearance settings: colours, text, title and menu sizes, a spacing value, a
 * typeface, a battery icon, a background colour and several position numbers. There is no
 * constructor or default setup, so every int and float starts at 0 and the typeface at null until
 * a caller sets them. Getters return exactly what was stored.
 */
package com.ixlara.reader.model.draw;

import android.graphics.Typeface;

public final class ReaderStyle {

    /**
     * Colour fields are plain ints; nothing here resolves, converts or checks them, so each holds
     * whatever the caller passed.
     */
    private int textColor;

    private int textLinkColor;

    private int titleTextColor;

    private int selectHand;

    private int textSelectBackgroundColor;

    private int textHighLightColor;
    private int textHighLightBackGroundColor;

    /**
     * Sizes are floats stored unchanged; textSize, titleTextSize, bigTitleSize and menuTextSize
     * are independent, so raising one does not scale the others.
     */
    private float textSize;

    private float titleTextSize;

    private float bigTitleSize;
    private float menuTextSize;


    /**
     * Returned unchanged by getSpacing; no unit is applied here.
     */
    private float spacing;

    /**
     * Null until setTypeface is called, so anything reading it before a style is set must handle
     * null.
     */
    private Typeface typeface;
    private int batteryIcon;
    private int readerBackgroundColor;
    /**
     * publisherIconPosition, like batteryTimePosition, pageInfoPosition and titlePosition below,
     * is an int with no named constants and no range enforced here.
     */
    private int publisherIconPosition;

    private int batteryTimePosition;
    private int pageInfoPosition;
    private int titlePosition;
    /**
     * Stored like the other colours and defaults to 0.
     */
    private int shadowColor;

    public final int getBatteryIcon() {
        return batteryIcon;
    }

    public final int getBatteryTimePosition() {
        return batteryTimePosition;
    }

    public final float getBigTitleSize() {
        return bigTitleSize;
    }

    public final float getMenuTextSize() {
        return menuTextSize;
    }


    public final int getPageInfoPosition() {
        return pageInfoPosition;
    }

    public final int getPublisherIconPosition() {
        return publisherIconPosition;
    }

    public final int getReaderBackgroundColor() {
        return readerBackgroundColor;
    }

    public final int getSelectHand() {
        return selectHand;
    }

    public final int getShadowColor() {
        return shadowColor;
    }

    public final float getSpacing() {
        return spacing;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final int getTextHighLightBackGroundColor() {
        return textHighLightBackGroundColor;
    }

    public final int getTextHighLightColor() {
        return textHighLightColor;
    }

    public final int getTextLinkColor() {
        return textLinkColor;
    }

    public final int getTextSelectBackgroundColor() {
        return textSelectBackgroundColor;
    }

    public final float getTextSize() {
        return textSize;
    }

    public final int getTitlePosition() {
        return titlePosition;
    }

    public final int getTitleTextColor() {
        return titleTextColor;
    }

    public final float getTitleTextSize() {
        return titleTextSize;
    }

    public final Typeface getTypeface() {
        return typeface;
    }

    /**
     * Setters store values with no validation; the last call wins.
     */
    public final void setBatteryIcon(int batteryIcon) {
        this.batteryIcon = batteryIcon;
    }

    public final void setBatteryTimePosition(int batteryTimePosition) {
        this.batteryTimePosition = batteryTimePosition;
    }
    public final void setBigTitleSize(float bigTitleSize) {
        this.bigTitleSize = bigTitleSize;
    }

    public final void setMenuTextSize(float size) {
        this.menuTextSize = size;
    }


    public final void setPageInfoPosition(int pageInfoPosition) {
        this.pageInfoPosition = pageInfoPosition;
    }

    public final void setPublisherIconPosition(int publisherIconPosition) {
        this.publisherIconPosition = publisherIconPosition;
    }

    public final void setReaderBackgroundColor(int readerBackgroundColor) {
        this.readerBackgroundColor = readerBackgroundColor;
    }

    public final void setSelectHand(int selectHand) {
        this.selectHand = selectHand;
    }

    public final void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public final void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final void setTextHighLightBackGroundColor(int color) {
        textHighLightBackGroundColor = color;
    }

    public final void setTextHighLightColor(int color) {
        textHighLightColor = color;
    }

    public final void setTextLinkColor(int textLinkColor) {
        this.textLinkColor = textLinkColor;
    }

    /**
     * Stores the int in textSelectBackgroundColor as given, the same as the other colour setters.
     */
    public final void setTextSelectBackgroundColor(int colorId) {
        textSelectBackgroundColor = colorId;

    }

    public final void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public final void setTitlePosition(int titlePosition) {
        this.titlePosition = titlePosition;
    }

    public final void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public final void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    /**
     * Accepts null, which returns the field to its initial state.
     */
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
