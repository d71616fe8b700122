/*
 * Carries one course record as twelve public String fields with matching getters and setters.
 * Because the fields are public, code can read or write them directly and bypass the accessors,
 * and both routes see the same value.
 */
package com.meldaria.train.entity;

/**
 *  课程基本信息
 * 
 *
 */
public class CourseInfoItem {
	public String name;
	public String id;
	public String type;
	/**
	 * Like every field here, it is stored as plain text with no validation, so an empty or null
	 * photo passes through untouched.
	 */
	public String photo;//课程梗图
	// 是否购买
	public String account;
	// 购买价格
	public String buy;
	// 使用时间
	public String usetime;
	// 使用截止时间
	public String readtime;
	// 是否试听
	public String tryread;
	// 是否满足条件
	public String sucess;

	// 课程梗概
	public String brief;
	public String order;//是否订阅课程

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	/**
	 * The setters and getters below are paired per field but not in field order. Each one assigns
	 * or returns a single field and does nothing more.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}

	public void setReadtime(String readtime) {
		this.readtime = readtime;
	}

	public void setTryread(String tryread) {
		this.tryread = tryread;
	}

	public void setSucess(String sucess) {
		this.sucess = sucess;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setBuy(String buy) {
		this.buy = buy;
	}

	public String getType() {
		return type;
	}

	public String getUsetime() {
		return usetime;
	}

	public String getReadtime() {
		return readtime;
	}

	public String getTryread() {
		return tryread;
	}

	public String getSucess() {
		return sucess;
	}

	public String getPhoto() {
		return photo;
	}

	public String getAccount() {
		return account;
	}

	public String getBuy() {
		return buy;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

}
