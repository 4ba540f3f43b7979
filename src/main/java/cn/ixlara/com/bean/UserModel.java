package cn.ixlara.com.bean;

import com.ixlara.corelibrary.db.orm.annotation.Table;

/**
 * The signed-in user, as the me endpoint sends it. It is kept as row 1 of imread.db (ClickUtil.upUserInfo) and as IMReadApplication.currentUser; signed out, the token is empty.
 */
@Table(name = "UserModel")
public class UserModel {

	int id;

	/** sent with every request (HeaderBuilder); empty when signed out */
	String token = "";

	int user_id;

	String user_name;

	/** the avatar */
	String portraitUrl;

	String mobile_num;

	/** the member grade */
	String grade_name;

	/** the grade's icon */
	String grade_url;

	/** grade points */
	int grade_value;

	/** AiDou, in hundredths */
	int balance;

	/** 1: there are unread messages */
	int message;

	/** 1: unread notices */
	int notice_message;

	/** 1: unread likes */
	int praise_message;

	/** 1 male, 2 female, 0 not set */
	int sex;

	/** yyyy-MM-dd, or empty */
	String birthday;

	public UserModel() {
	}

	public int getId() {
		return id;
	}

	public String getToken() {
		return token;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getPortraitUrl() {
		return portraitUrl;
	}

	public String getMobile_num() {
		return mobile_num;
	}

	public String getGrade_name() {
		return grade_name;
	}

	public String getGrade_url() {
		return grade_url;
	}

	public int getGrade_value() {
		return grade_value;
	}

	public int getBalance() {
		return balance;
	}

	public int getMessage() {
		return message;
	}

	public int getNotice_message() {
		return notice_message;
	}

	public int getPraise_message() {
		return praise_message;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setPortraitUrl(String portraitUrl) {
		this.portraitUrl = portraitUrl;
	}

	public void setMobile_num(String mobile_num) {
		this.mobile_num = mobile_num;
	}

	public void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
	}

	public void setGrade_url(String grade_url) {
		this.grade_url = grade_url;
	}

	public void setGrade_value(int grade_value) {
		this.grade_value = grade_value;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public void setMessage(int message) {
		this.message = message;
	}

	public void setNotice_message(int notice_message) {
		this.notice_message = notice_message;
	}

	public void setPraise_message(int praise_message) {
		this.praise_message = praise_message;
	}

	public int getSex() {
		return sex;
	}

	public String getBirthday() {
		return birthday;
	}
}
