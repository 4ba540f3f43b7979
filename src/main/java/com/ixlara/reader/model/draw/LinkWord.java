/*
 * Text word that also carries a link url, which stays null until setUrl is called; position and
 * size go to TextWord.
 */
package com.ixlara.reader.model.draw;

public final class LinkWord extends TextWord {

    public LinkWord(String text, float startX, float startY, float width,
                    float height, int pageIndex) {
        super(text, startX, startY, width, height, pageIndex);
    }

    private String url;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
