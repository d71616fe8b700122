/*
 * Bean of three String properties with getter and setter pairs; each stays null until set, and
 * date is not parsed or checked.
 */
package com.meldaria.train.entity;

public class ErrorExamListItem {
	private String title;
	private String date;
	private String guid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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
