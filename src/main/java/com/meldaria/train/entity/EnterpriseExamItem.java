/*
 * Bean of six String properties with getter and setter pairs; no setter validates its value, and
 * each field stays null until set.
 */
package com.meldaria.train.entity;

public class EnterpriseExamItem {
	private String title;
	/**
	 * order is text; compared as strings, "10" sorts before "9", so parse it before numeric
	 * ordering.
	 */
	private String order;
	private String diffcult;
	private String tag;
	private String status;
	private String guid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getDiffcult() {
		return diffcult;
	}

	public void setDiffcult(String diffcult) {
		this.diffcult = diffcult;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
