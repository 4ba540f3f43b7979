/*
 * Describes one block: its id, category, name, position, style and color settings, and a list of
 * ContentEntity items. Being Parcelable, it can travel in Intents and Bundles. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, and the list goes last through
 * ContentEntity's own parceling.
 */
package cn.ixlara.com.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlara.corelibrary.vo.BaseEntity;

import java.util.ArrayList;

/**
 * 标识某个小栏目
 */
public class BlockEntity extends BaseEntity implements Parcelable {

	/** 栏目标识 */
	private int id;

	/** 分类ID */
	private String category_id;

	/** 名称 */
	private String name;

	/** 添加位置 */
	private int location;

	/** 栏目样式 */
	private int style;

	private int intercut_style;

	/** 栏目展示数量 */
	private int count;

	/** 样式中的标题字体颜色 */
	private String title_color;

	/** 样式中的图标样式 */
	private String icon_style;

	/** 样式中的背景色 */
	private String background_color;

	/** 样式中的推荐语 */
	private String short_recommend_words;

	/** 样式中的图标文字 */
	private String icon_word;

	/** 样式中文字、图标颜色 */
	private String icon_color;

	/** 内容类型 */
	private int content_type;

	/** 内容列表 */
	private ArrayList<ContentEntity> contentlist = new ArrayList<ContentEntity>();

	/**
	 * contentlist starts as an empty list, so getContentlist returns a non-null list until
	 * setContentlist passes null.
	 */
	public BlockEntity() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; inserting a field on one side
	 * only shifts every later value, e.g. a new int read right after id would consume the data
	 * written for category_id.
	 */
	protected BlockEntity(Parcel in) {
		id = in.readInt();
		category_id = in.readString();
		name = in.readString();
		location = in.readInt();
		style = in.readInt();
		intercut_style = in.readInt();
		count = in.readInt();
		title_color = in.readString();
		icon_style = in.readString();
		background_color = in.readString();
		short_recommend_words = in.readString();
		icon_word = in.readString();
		icon_color = in.readString();
		content_type = in.readInt();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        contentlist = in.createTypedArrayList(ContentEntity.CREATOR);
	}

	/**
	 * Parcelable requires this static CREATOR to rebuild single instances and arrays.
	 */
	public static final Creator<BlockEntity> CREATOR = new Creator<BlockEntity>() {
		@Override
		public BlockEntity createFromParcel(Parcel in) {
			return new BlockEntity(in);
		}

		@Override
		public BlockEntity[] newArray(int size) {
			return new BlockEntity[size];
		}
	};

	public String getBackground_color() {
		return background_color;
	}

	public String getCategory_id() {
		return category_id;
	}

	public int getContent_type() {
		return content_type;
	}

	/**
	 * Returns the held list itself, so changes the caller makes alter this entity.
	 */
	public ArrayList<ContentEntity> getContentlist() {
		return contentlist;
	}

	public int getCount() {
		return count;
	}

	public String getIcon_color() {
		return icon_color;
	}

	public String getIcon_style() {
		return icon_style;
	}

	public String getIcon_word() {
		return icon_word;
	}

	public int getId() {
		return id;
	}

	public int getIntercut_style() {
		return intercut_style;
	}

	public int getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public String getShort_recommend_words() {
		return short_recommend_words;
	}

	public int getStyle() {
		return style;
	}

	public String getTitle_color() {
		return title_color;
	}

	public void setBackground_color(String background_color) {
		this.background_color = background_color;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setContent_type(int content_type) {
		this.content_type = content_type;
	}

	/**
	 * Stores the reference as given; null is accepted.
	 */
	public void setContentlist(ArrayList<ContentEntity> contentlist) {
		this.contentlist = contentlist;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setIcon_color(String icon_color) {
		this.icon_color = icon_color;
	}

	public void setIcon_style(String icon_style) {
		this.icon_style = icon_style;
	}

	public void setIcon_word(String icon_word) {
		this.icon_word = icon_word;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIntercut_style(int intercut_style) {
		this.intercut_style = intercut_style;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShort_recommend_words(String short_recommend_words) {
		this.short_recommend_words = short_recommend_words;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setTitle_color(String title_color) {
		this.title_color = title_color;
	}

	/**
	 * 0: no file descriptors among the parceled fields.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(category_id);
		dest.writeString(name);
		dest.writeInt(location);
		dest.writeInt(style);
		dest.writeInt(intercut_style);
		dest.writeInt(count);
		dest.writeString(title_color);
		dest.writeString(icon_style);
		dest.writeString(background_color);
		dest.writeString(short_recommend_words);
		dest.writeString(icon_word);
		dest.writeString(icon_color);
		dest.writeInt(content_type);
		// Each element is written by ContentEntity's writeToParcel, matching createTypedArrayList
		// on the reading side.
		dest.writeTypedList(contentlist);
	}
}
