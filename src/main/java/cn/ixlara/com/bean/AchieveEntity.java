/*
 * Plain holder for a grade name, a grade value kept as a String, an image URL, content text and an
 * int type; the getters and setters store and return values unchecked, so unset fields read as
 * null or 0.
 */
package cn.ixlara.com.bean;

public class AchieveEntity {

	private String grade_name;
	private String image_url;// 图片
	private int type;
	private String content;
	private String grade_value;// 分数值

	public String getContent() {
		return content;
	}

	public String getGrade_name() {
		return grade_name;
	}

	public String getGrade_value() {
		return grade_value;
	}

	public String getImage_url() {
		return image_url;
	}

	public int getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
	}

	public void setGrade_value(String grade_value) {
		this.grade_value = grade_value;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setType(int type) {
		this.type = type;
	}

}
