package cn.ixlara.com.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item a list, an ad or a push shows: a book, a book list, a category, a web page or an app. ContentNavigator opens it by its type.
 */
public class ContentEntity implements Parcelable {

	/** what the item is: ContentNavigator's TYPE_* values */
	int type;

	/** the book, list or category id */
	String content_id;

	String name;

	String author;

	String brief;

	String image_url;

	/** the book's content source */
	String source_id;

	String source_bid;

	String chapter_id;

	int chapter_offset;

	int charge_mode;

	/** chapters of a book, books of a list */
	int count;

	int free_chaptercount;

	String price;

	int review_status;

	/** how many collected a book list */
	String collect_uv;

	/** yyyyMMddHHmmss */
	String modify_time;

	String button_name;

	/** the page a web item or an ad opens */
	String redirect_url;

	/** the ad report id; empty or 0: no report */
	String relation_id;

	/** the ad's class; 0: no report */
	int show_class;

	/** the id an ad reports in place of content_id */
	String ad_book_id;

	/** splash ad: 0 hides the skip button */
	int skip_flag;

	/** the ad network's id of a third-party ad */
	String source_adId;

	/** an app item: the package to start */
	String packgeName;

	/** an app item: the activity to start */
	String mainActivity;

	public ContentEntity() {
	}

	/** Reads the fields in the order writeToParcel writes them. */
	protected ContentEntity(Parcel in) {
		type = in.readInt();
		content_id = in.readString();
		name = in.readString();
		author = in.readString();
		brief = in.readString();
		image_url = in.readString();
		source_id = in.readString();
		source_bid = in.readString();
		chapter_id = in.readString();
		chapter_offset = in.readInt();
		charge_mode = in.readInt();
		count = in.readInt();
		free_chaptercount = in.readInt();
		price = in.readString();
		review_status = in.readInt();
		collect_uv = in.readString();
		modify_time = in.readString();
		button_name = in.readString();
		redirect_url = in.readString();
		relation_id = in.readString();
		show_class = in.readInt();
		ad_book_id = in.readString();
		skip_flag = in.readInt();
		source_adId = in.readString();
		packgeName = in.readString();
		mainActivity = in.readString();
	}

	public static final Creator<ContentEntity> CREATOR = new Creator<ContentEntity>() {
		@Override
		public ContentEntity createFromParcel(Parcel in) {
			return new ContentEntity(in);
		}

		@Override
		public ContentEntity[] newArray(int size) {
			return new ContentEntity[size];
		}
	};

	public int getType() {
		return type;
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

	public int getChapter_offset() {
		return chapter_offset;
	}

	public int getCharge_mode() {
		return charge_mode;
	}

	public int getCount() {
		return count;
	}

	public int getFree_chaptercount() {
		return free_chaptercount;
	}

	public String getPrice() {
		return price;
	}

	public int getReview_status() {
		return review_status;
	}

	public String getCollect_uv() {
		return collect_uv;
	}

	public String getModify_time() {
		return modify_time;
	}

	public String getButton_name() {
		return button_name;
	}

	public String getRedirect_url() {
		return redirect_url;
	}

	public String getRelation_id() {
		return relation_id;
	}

	public int getShow_class() {
		return show_class;
	}

	public String getAd_book_id() {
		return ad_book_id;
	}

	public int getSkip_flag() {
		return skip_flag;
	}

	public String getSource_adId() {
		return source_adId;
	}

	public String getPackgeName() {
		return packgeName;
	}

	public String getMainActivity() {
		return mainActivity;
	}

	public void setType(int type) {
		this.type = type;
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

	public void setChapter_offset(int chapter_offset) {
		this.chapter_offset = chapter_offset;
	}

	public void setCharge_mode(int charge_mode) {
		this.charge_mode = charge_mode;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFree_chaptercount(int free_chaptercount) {
		this.free_chaptercount = free_chaptercount;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setReview_status(int review_status) {
		this.review_status = review_status;
	}

	public void setCollect_uv(String collect_uv) {
		this.collect_uv = collect_uv;
	}

	public void setModify_time(String modify_time) {
		this.modify_time = modify_time;
	}

	public void setButton_name(String button_name) {
		this.button_name = button_name;
	}

	public void setRedirect_url(String redirect_url) {
		this.redirect_url = redirect_url;
	}

	public void setRelation_id(String relation_id) {
		this.relation_id = relation_id;
	}

	public void setShow_class(int show_class) {
		this.show_class = show_class;
	}

	public void setAd_book_id(String ad_book_id) {
		this.ad_book_id = ad_book_id;
	}

	public void setSkip_flag(int skip_flag) {
		this.skip_flag = skip_flag;
	}

	public void setSource_adId(String source_adId) {
		this.source_adId = source_adId;
	}

	public void setPackgeName(String packgeName) {
		this.packgeName = packgeName;
	}

	public void setMainActivity(String mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeString(content_id);
		dest.writeString(name);
		dest.writeString(author);
		dest.writeString(brief);
		dest.writeString(image_url);
		dest.writeString(source_id);
		dest.writeString(source_bid);
		dest.writeString(chapter_id);
		dest.writeInt(chapter_offset);
		dest.writeInt(charge_mode);
		dest.writeInt(count);
		dest.writeInt(free_chaptercount);
		dest.writeString(price);
		dest.writeInt(review_status);
		dest.writeString(collect_uv);
		dest.writeString(modify_time);
		dest.writeString(button_name);
		dest.writeString(redirect_url);
		dest.writeString(relation_id);
		dest.writeInt(show_class);
		dest.writeString(ad_book_id);
		dest.writeInt(skip_flag);
		dest.writeString(source_adId);
		dest.writeString(packgeName);
		dest.writeString(mainActivity);
	}
}
