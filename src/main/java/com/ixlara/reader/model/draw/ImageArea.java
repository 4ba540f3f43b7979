/*
 * Page area holding an image address, an optional link address and a style number.
 */
package com.ixlara.reader.model.draw;

public final class ImageArea extends DrawArea {

    /**
     * Starts at 3 rather than 0 and keeps that value until setStyle is called.
     */
    private int style = 3;

    private String imgUrl;

    private String linkUrl;

    public final String getImgUrl() {
        return imgUrl;
    }

    public final void setImgUrl(String url) {
        imgUrl = url;
    }

    public final String getLinkUrl() {
        return linkUrl;
    }

    public final void setLinkUrl(String url) {
        linkUrl = url;
    }

    public final int getStyle() {
        return style;
    }

    public final void setStyle(int style) {
        this.style = style;
    }
}
