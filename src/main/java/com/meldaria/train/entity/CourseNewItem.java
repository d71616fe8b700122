/*
 * Bean of seven String properties with plain getter and setter pairs; no setter validates its
 * value, and every field stays null until set.
 */
package com.meldaria.train.entity;

public class CourseNewItem {
	private String img;
	private String apply;
	private String name;
	/**
	 * account is a String like the rest, so no numeric range is enforced.
	 */
	private String account;
	private String date;
	/**
	 * Held as text; compared as strings, "10" sorts before "9".
	 */
	private String order;
	private String guid;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getApply() {
		return apply;
	}

	public void setApply(String apply) {
		this.apply = apply;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
