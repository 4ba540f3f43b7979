/*
 * Page area for a run of text, carrying a highlight flag, a highlight colour, a selection state
 * and a word type that setText derives from the text.
 */
package com.ixlara.reader.model.draw;

import com.ixlara.reader.core.DensityUtil;

public class TextWord extends DrawArea {


    protected String text;
    protected int wordType = 0;
    private boolean highLight;
    private int highLightColor;
    private boolean selected;

    /**
     * Assigns text directly rather than through setText, so wordType stays 0 here even for
     * punctuation.
     */
    public TextWord(String text, float startX, float startY,
                    float width, float height, int pageIndex) {
        this.text = text;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.pageIndex = pageIndex;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public String getText() {
        return text;
    }

    public int getWordType() {
        return wordType;
    }

    public boolean isHighLight() {
        return highLight;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setHighLight(boolean highLight) {
        this.highLight = highLight;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Sets wordType to 1 when DensityUtil.isInterpunctionis accepts the new text; otherwise
     * wordType keeps its previous value, which may already be 1.
     */
    public void setText(String text) {
        this.text = text;
        if (DensityUtil.isInterpunctionis(text)) {
            wordType = 1;
        }
    }


}
