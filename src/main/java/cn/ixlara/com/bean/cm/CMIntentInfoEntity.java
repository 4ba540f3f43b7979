/*
 * Moves between screens as a Parcelable: writeToParcel writes the eleven fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. The
 * setters fill the object before the screen is started, and the getters serve the receiving
 * screen. Every value but the flag is kept as a string, and none is parsed or checked here.
 */
package cn.ixlara.com.bean.cm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a pay or login screen is started for: the book, the chapter and its price, handed over as
 * the Parcelable extra "intent_entity". For a batch purchase it also carries the number of chapters
 * to buy, the free chapters among them and whether they lie before the current chapter.
 */
public class CMIntentInfoEntity implements Parcelable {
    String chapterid;
    String chapterName;
    String bookid;
    String sourceid;
    String bookName;
    String chargemode;
    String price;
    /**
     * Chapter counts stay strings like the price, so a caller must parse them and handle null or
     * non-numeric text itself.
     */
    String downloadchapters;
    String freeChapterSize;
    boolean before;
    String redirecturl;

    public CMIntentInfoEntity() {
    }

    /**
     * A Parcel carries no field names, so this order must match writeToParcel exactly; one read
     * out of place shifts every later value into the wrong field.
     */
    protected CMIntentInfoEntity(Parcel in) {
        chapterid = in.readString();
        chapterName = in.readString();
        bookid = in.readString();
        sourceid = in.readString();
        bookName = in.readString();
        chargemode = in.readString();
        price = in.readString();
        downloadchapters = in.readString();
        freeChapterSize = in.readString();
        // The flag travels as a single byte: 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        before = in.readByte() != 0;
        redirecturl = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object from the intent extra;
     * newArray only sizes an empty array.
     */
    public static final Creator<CMIntentInfoEntity> CREATOR = new Creator<CMIntentInfoEntity>() {
        @Override
        public CMIntentInfoEntity createFromParcel(Parcel in) {
            return new CMIntentInfoEntity(in);
        }

        @Override
        public CMIntentInfoEntity[] newArray(int size) {
            return new CMIntentInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chapterid);
        dest.writeString(chapterName);
        dest.writeString(bookid);
        dest.writeString(sourceid);
        dest.writeString(bookName);
        dest.writeString(chargemode);
        dest.writeString(price);
        dest.writeString(downloadchapters);
        dest.writeString(freeChapterSize);
        // The byte sits between freeChapterSize and redirecturl, the same position where the
        // constructor reads it.
        dest.writeByte((byte) (before ? 1 : 0));
        dest.writeString(redirecturl);
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getSourceid() {
        return sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getChargemode() {
        return chargemode;
    }

    public void setChargemode(String chargemode) {
        this.chargemode = chargemode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDownloadchapters() {
        return downloadchapters;
    }

    public void setDownloadchapters(String downloadchapters) {
        this.downloadchapters = downloadchapters;
    }

    public String getFreeChapterSize() {
        return freeChapterSize;
    }

    public void setFreeChapterSize(String freeChapterSize) {
        this.freeChapterSize = freeChapterSize;
    }

    public boolean isBefore() {
        return before;
    }

    public void setBefore(boolean before) {
        this.before = before;
    }

    public String getRedirecturl() {
        return redirecturl;
    }

    public void setRedirecturl(String redirecturl) {
        this.redirecturl = redirecturl;
    }
}
