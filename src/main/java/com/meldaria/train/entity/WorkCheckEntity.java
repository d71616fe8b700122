/*
 * Bean pairing a title and content string with a list of WorkExamCheckItem records; the list is
 * null until setItems stores the caller's list itself.
 */
package com.meldaria.train.entity;

import java.util.List;

/**
 * 一份作业：题目、要求（明文）和用户历次提交的记录
 */
public class WorkCheckEntity {
	private String title;
	private String content;
	private List<WorkExamCheckItem> items;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<WorkExamCheckItem> getItems() {
		return items;
	}

	public void setItems(List<WorkExamCheckItem> items) {
		this.items = items;
	}
}
