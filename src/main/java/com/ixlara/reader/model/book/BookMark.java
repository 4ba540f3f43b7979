/*
 * Plain holder for one bookmark: each getter and setter reads or writes its snake_case field with
 * no check, and every field stays null or 0 until its setter runs. mark_time has a setter but no
 * getter here, so this class only ever writes it.
 */
package com.ixlara.reader.model.book;

/**
 * A bookmark inside a chapter: chapter_offset is the global index of the first word on the marked
 * page, text about 30 characters from there.
 */
public class BookMark {

    private String chapter_id;

    private int chapter_offset;

    private int chapter_index;

    private String chapter_name;

    /**
     * Kept as a String; nothing here checks its format.
     */
    private String mark_time;

    /**
     * Null until setText runs; no length limit is enforced here, whatever the class comment says
     * about its size.
     */
    private String text;

    public String getChapter_id() {
        return chapter_id;
    }

    public int getChapter_index() {
        return chapter_index;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public int getChapter_offset() {
        return chapter_offset;
    }

    public String getText() {
        return text;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setChapter_index(int chapter_index) {
        this.chapter_index = chapter_index;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setChapter_offset(int chapter_offset) {
        this.chapter_offset = chapter_offset;
    }

    public void setMark_time(String mark_time) {
        this.mark_time = mark_time;
    }

    public void setText(String text) {
        this.text = text;
    }
}
