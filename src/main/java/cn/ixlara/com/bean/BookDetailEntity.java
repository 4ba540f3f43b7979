/*
 * Holds the details of one book: source identity, descriptive text and cover URLs, counts, score
 * and price, charging mode, reading position and review data. It is Parcelable, so the Parcel
 * constructor and writeToParcel must visit the fields in one shared order, which differs from the
 * declaration order. Static int constants name source values 1 to 5 and charge modes 0 to 2.
 * Getters and setters store and return values unchecked.
 */
package cn.ixlara.com.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlara.corelibrary.vo.BaseEntity;

/**
 * 书籍的详情
 */

public class BookDetailEntity extends BaseEntity implements Parcelable {

	/** 书源ID */
	private String source_id;

	/** 书源名称 */
	private String source_name;

	/** 书源icon */
	private String icon_url;

	/** 书源的bookid */
	private String source_bid;

	/** 书名 */
	private String book_name;

	/** 分类 */
	private int category;

	/** 作者 */
	private String author;

	/** 类型 */
	private int type;

	/** 状态 */
	private int status;

	/** 被请求次数 */
	private long click_count;

	/** 字数 */
	private String word_count;

	/** 简介 */
	private String book_brief;

	/** 封面大图 */
	private String big_coverlogo;

	/** 评分 */
	private double score;

	/** 章节数 */
	private int chapter_count;

	/** 免费章节数 */
	private int free_chaptercount;

	/** 价格 */
	private double price;

	/** 是否免费 */
	private int is_free;
	/** 播放顺序 */
	private int palyorder;

	/** 是否已上架 */
	private int is_onshelf;

	/** 标签 */
	private String tag;

	/** 首章ID */
	private String first_chpaterid;

	/** 小封面 */
	private String small_coverlogo;

	/** 最后更新时间 */
	private String last_chapter_updatetime;

	/** 最后一次章ID */
	private String last_chapterid;

	/** 当前章节ID */
	private String current_chapter_id;

	/** 当前章节位置 */
	private int current_chapter_offest;

	/** 是否自己的 */
	private int is_self = 0;
	/** 书的分享路径 */
	private String share_url;
	/** 书评状态 */
	private int review_status;
	/** 书评数 */
	private int review_num;
	/** 书籍ID */
	private String book_id;
	/** 收费模式 */
	private int charge_mode;
	/**
	 * Numbered 1 through 5 with no 0, so an int field left at its default matches none of them.
	 */
	public static final int SOURCE_MIGU = 1;
	public static final int SOURCE_YUANWEN = 2;
	public static final int SOURCE_QIANMA = 3;
	public static final int SOURCE_IMREAD = 4;
	public static final int SOURCE_MIGU_READ = 5;
	/** 免费 */
	public static final int CHARGE_FREE = 0;
	/** 按书购买 */
	public static final int CHARGE_BOOK = 1;
	/** 按章购买 */
	public static final int CHARGE_CHAPTER = 2;

	/**
	 * New instances start with every field null or 0; is_self is also set to 0 explicitly.
	 */
	public BookDetailEntity() {
	}

	/**
	 * This order differs from the field declarations: status follows author, charge_mode follows
	 * price, and palyorder, book_id and type come near the end. Reordering only one side shifts
	 * values, e.g. reading type right after author would give type the value written for status,
	 * and every later read would then be misaligned.
	 */
	protected BookDetailEntity(Parcel in) {
		source_id = in.readString();
		source_name = in.readString();
		icon_url = in.readString();
		source_bid = in.readString();
		book_name = in.readString();
		category = in.readInt();
		author = in.readString();
		status = in.readInt();
		// click_count is a long and must be read with readLong to stay aligned with writeLong.
		click_count = in.readLong();
		word_count = in.readString();
		book_brief = in.readString();
		big_coverlogo = in.readString();
		// score and price travel as doubles; reading either with readInt would desync every later
		// field.
		score = in.readDouble();
		// chapter_count and free_chaptercount are independent ints; nothing keeps the free count
		// within the total.
		chapter_count = in.readInt();
		free_chaptercount = in.readInt();
		price = in.readDouble();
		charge_mode = in.readInt();
		is_free = in.readInt();
		is_onshelf = in.readInt();
		tag = in.readString();
		first_chpaterid = in.readString();
		small_coverlogo = in.readString();
		last_chapter_updatetime = in.readString();
		last_chapterid = in.readString();
		current_chapter_id = in.readString();
		current_chapter_offest = in.readInt();
		// Replaces the field's initial 0 with the parceled value.
		is_self = in.readInt();
		share_url = in.readString();
		palyorder = in.readInt();
		book_id = in.readString();
		type = in.readInt();
		review_status = in.readInt();
		review_num = in.readInt();
	}

	/**
	 * Parcelable requires this static CREATOR for unparceling single instances and arrays.
	 */
	public static final Creator<BookDetailEntity> CREATOR = new Creator<BookDetailEntity>() {
		@Override
		public BookDetailEntity createFromParcel(Parcel in) {
			return new BookDetailEntity(in);
		}

		@Override
		public BookDetailEntity[] newArray(int size) {
			return new BookDetailEntity[size];
		}
	};

	@Override
	public int describeContents() {
		// 0: no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(source_id);
		dest.writeString(source_name);
		dest.writeString(icon_url);
		dest.writeString(source_bid);
		dest.writeString(book_name);
		dest.writeInt(category);
		dest.writeString(author);
		dest.writeInt(status);
		dest.writeLong(click_count);
		dest.writeString(word_count);
		dest.writeString(book_brief);
		dest.writeString(big_coverlogo);
		dest.writeDouble(score);
		dest.writeInt(chapter_count);
		dest.writeInt(free_chaptercount);
		dest.writeDouble(price);
		// charge_mode is written right after price, matching the read side.
		dest.writeInt(charge_mode);
		dest.writeInt(is_free);
		dest.writeInt(is_onshelf);
		dest.writeString(tag);
		dest.writeString(first_chpaterid);
		dest.writeString(small_coverlogo);
		dest.writeString(last_chapter_updatetime);
		dest.writeString(last_chapterid);
		dest.writeString(current_chapter_id);
		dest.writeInt(current_chapter_offest);
		dest.writeInt(is_self);
		dest.writeString(share_url);
		dest.writeInt(palyorder);
		dest.writeString(book_id);
		// type sits between book_id and review_status on both sides.
		dest.writeInt(type);
		dest.writeInt(review_status);
		dest.writeInt(review_num);
	}

	public String getAuthor() {
		return author;
	}

	public String getBig_coverlogo() {
		return big_coverlogo;
	}

	public String getBook_brief() {
		return book_brief;
	}

	public String getBook_id() {
		return book_id;
	}

	public String getBook_name() {
		return book_name;
	}

	public int getCategory() {
		return category;
	}

	public int getChapter_count() {
		return chapter_count;
	}

	public int getCharge_mode() {
		return charge_mode;
	}

	/**
	 * The only 64-bit integer field in this class.
	 */
	public long getClick_count() {
		return click_count;
	}

	public String getCurrent_chapter_id() {
		return current_chapter_id;
	}

	public int getCurrent_chapter_offest() {
		return current_chapter_offest;
	}

	public String getFirst_chpaterid() {
		return first_chpaterid;
	}

	public int getFree_chaptercount() {
		return free_chaptercount;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public int getIs_free() {
		return is_free;
	}

	public int getIs_onshelf() {
		return is_onshelf;
	}

	public int getIs_self() {
		return is_self;
	}

	public String getLast_chapter_updatetime() {
		return last_chapter_updatetime;
	}

	public String getLast_chapterid() {
		return last_chapterid;
	}

	public int getPalyorder() {
		return palyorder;
	}

	/**
	 * Price is a double, so comparing or summing prices is subject to binary floating-point
	 * rounding.
	 */
	public double getPrice() {
		return price;
	}

	public int getReview_num() {
		return review_num;
	}

	public int getReview_status() {
		return review_status;
	}

	public double getScore() {
		return score;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getSmall_coverlogo() {
		return small_coverlogo;
	}

	public String getSource_bid() {
		return source_bid;
	}

	public String getSource_id() {
		return source_id;
	}

	public String getSource_name() {
		return source_name;
	}

	public int getStatus() {
		return status;
	}

	public String getTag() {
		return tag;
	}

	public int getType() {
		return type;
	}

	/**
	 * word_count is kept as a String, so callers must parse it before doing arithmetic.
	 */
	public String getWord_count() {
		return word_count;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBig_coverlogo(String big_coverlogo) {
		this.big_coverlogo = big_coverlogo;
	}

	public void setBook_brief(String book_brief) {
		this.book_brief = book_brief;
	}

	public void setBook_id(String book_id) {
		this.book_id = book_id;
	}

	public void setBook_name(String book_name) {
		this.book_name = book_name;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setChapter_count(int chapter_count) {
		this.chapter_count = chapter_count;
	}

	public void setCharge_mode(int charge_mode) {
		this.charge_mode = charge_mode;
	}

	public void setClick_count(long click_count) {
		this.click_count = click_count;
	}

	public void setCurrent_chapter_id(String current_chapter_id) {
		this.current_chapter_id = current_chapter_id;
	}

	/**
	 * No range check: negative offsets are stored as given.
	 */
	public void setCurrent_chapter_offest(int current_chapter_offest) {
		this.current_chapter_offest = current_chapter_offest;
	}

	public void setFirst_chpaterid(String first_chpaterid) {
		this.first_chpaterid = first_chpaterid;
	}

	public void setFree_chaptercount(int free_chaptercount) {
		this.free_chaptercount = free_chaptercount;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	/**
	 * Nothing here keeps is_free consistent with charge_mode or price; each setter changes only
	 * its own field.
	 */
	public void setIs_free(int is_free) {
		this.is_free = is_free;
	}

	public void setIs_onshelf(int is_onshelf) {
		this.is_onshelf = is_onshelf;
	}

	public void setIs_self(int is_self) {
		this.is_self = is_self;
	}

	public void setLast_chapter_updatetime(String last_chapter_updatetime) {
		this.last_chapter_updatetime = last_chapter_updatetime;
	}

	public void setLast_chapterid(String last_chapterid) {
		this.last_chapterid = last_chapterid;
	}

	public void setPalyorder(int palyorder) {
		this.palyorder = palyorder;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setReview_num(int review_num) {
		this.review_num = review_num;
	}

	public void setReview_status(int review_status) {
		this.review_status = review_status;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public void setSmall_coverlogo(String small_coverlogo) {
		this.small_coverlogo = small_coverlogo;
	}

	public void setSource_bid(String source_bid) {
		this.source_bid = source_bid;
	}

	/**
	 * source_id is a String while the SOURCE_ constants are ints, so comparing them needs a
	 * conversion.
	 */
	public void setSource_id(String source_id) {
		this.source_id = source_id;
	}

	public void setSource_name(String source_name) {
		this.source_name = source_name;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Any int is accepted; nothing checks it against a known set.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void setWord_count(String word_count) {
		this.word_count = word_count;
	}

}
