/*
 * Carries one shelf book between storage, the network and the shelf screen as plain fields with
 * getters and setters and no logic. The persisted fields describe the book and where it was last
 * read (chapter_id, chapter_offset, playorder). The three transient fields hold screen-only state:
 * a running download's progress and the multi-select checkbox. Serialization that honours the
 * transient modifier skips them, and a new object starts them at 0 and false.
 */
package cn.ixlara.com.bean;

import com.ixlara.corelibrary.db.orm.annotation.Table;

/**
 * A book on the shelf: one row a book (content_id), saved in imread.db and sent by the shelf endpoint.
 */
@Table(name = "BookShelfEntity")
public class BookShelfEntity {

	/**
	 * Row id, distinct from content_id, which names the book. The shelf holds one row per
	 * content_id.
	 */
	int id;

	String content_id;

	String name;

	String author;

	String brief;

	String image_url;

	String source_id;

	String source_bid;

	/** the chapter last read */
	String chapter_id;

	String chapter_name;

	/**
	 * An int like BookMarkEntity.chapter_offset, so a bookmark's or a history row's offset can be
	 * copied here without conversion.
	 */
	int chapter_offset;

	/** the index of the chapter last read */
	int playorder;

	/** chapters */
	int count;

	int free_chaptercount;

	int charge_mode;

	/**
	 * A double here but a String in ContentEntity, so filling a shelf row from a list item needs
	 * the price parsed. A null or non-numeric string has no defined value here.
	 */
	double price;

	int type;

	/**
	 * An int copied from the book's data like the other descriptive fields; nothing here reads it.
	 */
	int review_status;

	/** last read, yyyy-MM-dd HH:mm:ss */
	String mark_time;

	/** last chapter update */
	String update_time;

	/**
	 * No format is stated here. mark_time above uses yyyy-MM-dd HH:mm:ss while ContentEntity's
	 * modify_time is yyyyMMddHHmmss, so parse both before comparing them.
	 */
	String modify_time;

	int readProgressbar;

	/** 1: the free chapters are downloaded */
	int isDownLoad;

	/** the first letter of the name, for the name sort */
	String sortLetters;

	/** a running download, 0 to 100 */
	transient int downloadProgressbar;

	/** multi-select mode shows the checkbox */
	transient boolean checkShow;

	/** selected in multi-select mode */
	transient boolean check;

	/**
	 * The no-argument constructor lets mapping code create an empty instance and then set fields
	 * one by one; every field starts null, 0, 0.0 or false.
	 */
	public BookShelfEntity() {
	}

	public int getId() {
		return id;
	}

	public String getContent_id() {
		return content_id;
	}

	public String getName() {
		return name;
	}

	public String getAuthor() {
		return author;
	}

	public String getBrief() {
		return brief;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getSource_id() {
		return source_id;
	}

	public String getSource_bid() {
		return source_bid;
	}

	public String getChapter_id() {
		return chapter_id;
	}

	public String getChapter_name() {
		return chapter_name;
	}

	public int getChapter_offset() {
		return chapter_offset;
	}

	public int getPlayorder() {
		return playorder;
	}

	public int getCount() {
		return count;
	}

	public int getFree_chaptercount() {
		return free_chaptercount;
	}

	public int getCharge_mode() {
		return charge_mode;
	}

	public double getPrice() {
		return price;
	}

	public int getType() {
		return type;
	}

	public int getReview_status() {
		return review_status;
	}

	public String getMark_time() {
		return mark_time;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public String getModify_time() {
		return modify_time;
	}

	public int getReadProgressbar() {
		return readProgressbar;
	}

	public int getIsDownLoad() {
		return isDownLoad;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public int getDownloadProgressbar() {
		return downloadProgressbar;
	}

	public boolean isCheckShow() {
		return checkShow;
	}

	public boolean isCheck() {
		return check;
	}

	/**
	 * The setters store values unchanged, including null, and enforce no relation between fields.
	 * For example, playorder is not checked against count.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setSource_id(String source_id) {
		this.source_id = source_id;
	}

	public void setSource_bid(String source_bid) {
		this.source_bid = source_bid;
	}

	public void setChapter_id(String chapter_id) {
		this.chapter_id = chapter_id;
	}

	public void setChapter_name(String chapter_name) {
		this.chapter_name = chapter_name;
	}

	public void setChapter_offset(int chapter_offset) {
		this.chapter_offset = chapter_offset;
	}

	public void setPlayorder(int playorder) {
		this.playorder = playorder;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFree_chaptercount(int free_chaptercount) {
		this.free_chaptercount = free_chaptercount;
	}

	public void setCharge_mode(int charge_mode) {
		this.charge_mode = charge_mode;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setReview_status(int review_status) {
		this.review_status = review_status;
	}

	public void setMark_time(String mark_time) {
		this.mark_time = mark_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public void setModify_time(String modify_time) {
		this.modify_time = modify_time;
	}

	public void setReadProgressbar(int readProgressbar) {
		this.readProgressbar = readProgressbar;
	}

	/**
	 * Any int is accepted; nothing here restricts the flag to 0 or 1.
	 */
	public void setIsDownLoad(int isDownLoad) {
		this.isDownLoad = isDownLoad;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	/**
	 * Nothing keeps this within 0 to 100, so a caller passing a raw byte count or a negative value
	 * shows it as given.
	 */
	public void setDownloadProgressbar(int downloadProgressbar) {
		this.downloadProgressbar = downloadProgressbar;
	}

	public void setCheckShow(boolean checkShow) {
		this.checkShow = checkShow;
	}

	/**
	 * Can be set while checkShow is false; clearing the selections when leaving multi-select mode
	 * is up to the caller.
	 */
	public void setCheck(boolean check) {
		this.check = check;
	}
}
