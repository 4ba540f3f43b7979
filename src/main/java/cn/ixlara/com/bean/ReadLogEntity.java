/*
 * Represents one logged reading session as plain fields with getters and setters and no logic. The
 * is_upload flag is the only state that separates pending rows from sent ones. A new instance
 * starts at 0, meaning pending, unless a caller sets it. Timing is kept as a long millisecond
 * count, while the clock values are unvalidated strings.
 */
package cn.ixlara.com.bean;

import com.ixlara.corelibrary.db.orm.annotation.Table;

/**
 * One reading session in a chapter: how long it lasted (current_read_time, ms) and where it ended.
 * Rows not yet uploaded (is_upload 0) are sent to the server by ReaderHelper.upLoadReadLog.
 */
@Table(name = "ReadLogEntity")
public class ReadLogEntity {
    int id;
    String content_id;
    /**
     * Kept alongside content_id and source_id. Each is set on its own, so nothing here links the
     * two content ids.
     */
    String source_content_id;
    String source_id;
    /**
     * Two chapter ids are kept, current_chapterid and chapter_id. Each setter works on its own, so
     * nothing keeps the two equal.
     */
    String current_chapterid;
    String chapter_id;
    String chapter_name;
    int playorder;
    int chapter_offset;
    /**
     * The fee is a String while its type is an int, so summing fees across rows means parsing each
     * string first.
     */
    String charge_fee;
    int charge_type;
    /**
     * Milliseconds as a long: a 2-minute session is 120000. An int would overflow after about 24.8
     * days of total time, which matters if sessions are added up.
     */
    long current_read_time;
    /**
     * current_time and read_time are plain Strings with no format checked here, so their layout
     * depends on whoever sets them.
     */
    String current_time;
    String read_time;
    int content_type;
    /**
     * 0 is both the pending state and the int default, so a freshly built log counts as not yet
     * uploaded.
     */
    int is_upload;
    int review_status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getSource_content_id() {
        return source_content_id;
    }

    public void setSource_content_id(String source_content_id) {
        this.source_content_id = source_content_id;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getCurrent_chapterid() {
        return current_chapterid;
    }

    public void setCurrent_chapterid(String current_chapterid) {
        this.current_chapterid = current_chapterid;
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

    public int getPlayorder() {
        return playorder;
    }

    public void setPlayorder(int playorder) {
        this.playorder = playorder;
    }

    public int getChapter_offset() {
        return chapter_offset;
    }

    public void setChapter_offset(int chapter_offset) {
        this.chapter_offset = chapter_offset;
    }

    public String getCharge_fee() {
        return charge_fee;
    }

    public void setCharge_fee(String charge_fee) {
        this.charge_fee = charge_fee;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public long getCurrent_read_time() {
        return current_read_time;
    }

    public void setCurrent_read_time(long current_read_time) {
        this.current_read_time = current_read_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getRead_time() {
        return read_time;
    }

    public void setRead_time(String read_time) {
        this.read_time = read_time;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public int getIs_upload() {
        return is_upload;
    }

    /**
     * The only way to change the upload state; the value is stored unchecked, so any non-zero
     * value is no longer 0.
     */
    public void setIs_upload(int is_upload) {
        this.is_upload = is_upload;
    }

    public int getReview_status() {
        return review_status;
    }

    /**
     * Stored like the other fields, with no range check.
     */
    public void setReview_status(int review_status) {
        this.review_status = review_status;
    }
}
