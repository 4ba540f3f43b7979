package com.ixlara.corelibrary.widget.tag;

/**
 * One tag, shown by a {@link TagView}.
 */
public class Tag {
    private final String title;

    public Tag(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
