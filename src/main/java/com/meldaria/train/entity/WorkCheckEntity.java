package com.meldaria.train.entity;

import java.util.List;

public class WorkCheckEntity {
	private String title;
	private String content;
	private String status;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<WorkExamCheckItem> getItems() {
		return items;
	}

	public void setItems(List<WorkExamCheckItem> items) {
		this.items = items;
	}
}
