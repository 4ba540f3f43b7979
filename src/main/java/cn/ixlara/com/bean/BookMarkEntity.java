/*
 * Holds one bookmark row as plain package-private fields, each with a getter and setter and no
 * logic, so storage and mapping code can fill it column by column. The @Table name binds it to its
 * table. BookReadEntity subclasses this class and so carries every field declared here, which
 * means a field added here reaches both types.
 */
package cn.ixlara.com.bean;

import com.ixlara.corelibrary.db.orm.annotation.Table;

/**
 * A bookmark: the book, the chapter and the global index of the first character on the marked page
 * (chapter_offset), with a few words of the page (brief). One row per book, chapter and offset.
 */
@Table(name = "BookMarkEntity")
public class BookMarkEntity {
    /**
     * Numeric row id, separate from content_id, which names the book. Several bookmarks of one
     * book share content_id but each has its own id.
     */
    int id;
    String content_id;
    String name;
    String author;
    String brief;
    String image_url;
    String source_id;
    String source_bid;
    /**
     * Together with chapter_offset below, this identifies the marked page within the book named by
     * content_id.
     */
    String chapter_id;
    String chapter_name;
    int chapter_offset;
    int playorder;
    int count;
    int free_chaptercount;
    int charge_mode;
    /**
     * Stored as a double here, while ContentEntity keeps price as a String, so copying a book's
     * data between the two types needs a parse or format step.
     */
    double price;
    int type;
    int readProgressbar;
    /**
     * Stored as a String, and nothing here checks its format. The bean types differ: ContentEntity
     * documents modify_time as yyyyMMddHHmmss and BookShelfEntity documents mark_time as
     * yyyy-MM-dd HH:mm:ss, so convert the value when copying it between them.
     */
    String mark_time;
    int review_status;

    public int getId() {
        return id;
    }

    /**
     * The setters store values as given, with no check for null, negative or repeated values.
     * Keeping one row per book, chapter and offset is left to the code that saves these objects.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getSource_bid() {
        return source_bid;
    }

    public void setSource_bid(String source_bid) {
        this.source_bid = source_bid;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public int getChapter_offset() {
        return chapter_offset;
    }

    public void setChapter_offset(int chapter_offset) {
        this.chapter_offset = chapter_offset;
    }

    public int getPlayorder() {
        return playorder;
    }

    public void setPlayorder(int playorder) {
        this.playorder = playorder;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFree_chaptercount() {
        return free_chaptercount;
    }

    public void setFree_chaptercount(int free_chaptercount) {
        this.free_chaptercount = free_chaptercount;
    }

    public int getCharge_mode() {
        return charge_mode;
    }

    public void setCharge_mode(int charge_mode) {
        this.charge_mode = charge_mode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReadProgressbar() {
        return readProgressbar;
    }

    public void setReadProgressbar(int readProgressbar) {
        this.readProgressbar = readProgressbar;
    }

    public String getMark_time() {
        return mark_time;
    }

    public void setMark_time(String mark_time) {
        this.mark_time = mark_time;
    }

    public int getReview_status() {
        return review_status;
    }

    public void setReview_status(int review_status) {
        this.review_status = review_status;
    }
}
