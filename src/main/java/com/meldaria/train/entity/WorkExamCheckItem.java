/*
 * One record in WorkCheckEntity's list: date, status and content strings, each null until set;
 * status is free text with no fixed values here.
 */
package com.meldaria.train.entity;

public class WorkExamCheckItem {
	private String date;
	private String status;
	private String content;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
