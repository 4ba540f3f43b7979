/*
 * Text word that also carries a heading level; the constructor passes its geometry to TextWord and
 * leaves level at 0 until setLevel is called.
 */
package com.ixlara.reader.model.draw;

public final class HeadingWord extends TextWord {

    public HeadingWord(String text, float startX, float startY,
                       float width, float height, int pageIndex) {
        super(text, startX, startY, width, height, pageIndex);
    }

    private int level;

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }
}
