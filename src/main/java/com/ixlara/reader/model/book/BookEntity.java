/*
 * Plain data holder for one book's catalogue details, read and written through getters and setters
 * with no checks. The only derived value is the cache path, which getCachePath builds lazily from
 * the external storage root and book_id and then keeps.
 */
package com.ixlara.reader.model.book;

import android.os.Environment;
import android.text.TextUtils;

public class BookEntity {

    private String sourceHost;

    private String publisher;
    private String bookName;
    private String isbn;
    private String author;
    private int sellType;
    private double price;
    private int publishEdition;
    private int publishIcon;
    private String bookLink;
    private String otherInfo;
    private String book_id;

    private String cachePath;

    /**
     * Named values for sellType; setSellType stores any int, so nothing here keeps the field to
     * these two.
     */
    public static final int SELL_TYPE_CHAPTER = 0;
    public static final int SELL_TYPE_ALL = 1;

    /**
     * Named values for publishEdition; like sellType, its setter accepts any int.
     */
    public static final int PUB_EDITION_ELECTRONIC = 0;
    public static final int PUB_EDITION_PAPER = 1;

    public String getAuthor() {
        return author;
    }

    public String getBookLink() {
        return bookLink;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBook_id() {
        return book_id;
    }

    /**
     * Builds the path only while cachePath is null or empty, then reuses it, so a later setBook_id
     * does not move a path that was already derived. With a storage root of /sdcard and book_id
     * b12 the result is /sdcard/b12; a null book_id gives a path ending in /null, because
     * String.format prints null that way.
     */
    public String getCachePath() {

        if (TextUtils.isEmpty(cachePath)) {
            cachePath = String.format(Environment.getExternalStorageDirectory().getAbsolutePath() + "/%s", book_id);
        }

        return cachePath;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public double getPrice() {
        return price;
    }

    public int getPublishEdition() {
        return publishEdition;
    }

    public int getPublishIcon() {
        return publishIcon;
    }

    public String getPublisher() {
        return publisher;
    }

    public int getSellType() {
        return sellType;
    }

    public String getSourceHost() {
        return sourceHost;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookLink(String bookLink) {
        this.bookLink = bookLink;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    /**
     * Setting null or an empty string makes the next getCachePath derive the path again from
     * book_id.
     */
    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPublishEdition(int publishEdition) {
        this.publishEdition = publishEdition;
    }

    public void setPublishIcon(int publishIcon) {
        this.publishIcon = publishIcon;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public void setSourceHost(String sourceHost) {
        this.sourceHost = sourceHost;
    }
}
