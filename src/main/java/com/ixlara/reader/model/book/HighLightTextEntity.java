/*
 * Record of one text highlight in a book chapter: the highlighted text, its start and end indexes,
 * a colour, an id and a timestemp value, tagged with the project's Table annotation naming the
 * HighLightTextEntity table.
 */
package com.ixlara.reader.model.book;

import com.ixlara.corelibrary.db.orm.annotation.Table;

@Table(name = "HighLightTextEntity")
public class HighLightTextEntity {

    String book_id;

    String chapter_id;

    int color;

    /**
     * No check keeps start_index at or below end_index, so callers must supply a consistent pair.
     */
    int end_index;

    int start_index;

    /**
     * Stays 0 until setId is called; nothing in this class assigns it.
     */
    int id;

    String text;

    long timestemp;


    public String getBook_id() {
        return book_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public int getColor() {
        return color;
    }

    public int getEnd_index() {
        return end_index;
    }

    public int getId() {
        return id;
    }

    public int getStart_index() {
        return start_index;
    }

    public String getText() {
        return text;
    }

    public long getTimestemp() {
        return timestemp;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setEnd_index(int end_index) {
        this.end_index = end_index;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStart_index(int start_index) {
        this.start_index = start_index;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestemp(long timestemp) {
        this.timestemp = timestemp;
    }
}
