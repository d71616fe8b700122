/*
 * Bean of four String properties with getter and setter pairs, each null until set.
 */
package com.meldaria.train.entity;

public class SpecialArticleItem {
	private String name;
	private String brief;
	/**
	 * date is a string; no parsing or format check happens here.
	 */
	private String date;
	private String guid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
