/*
 * Bean of five String properties with getter and setter pairs; no setter checks its value, and
 * each stays null until set.
 */
package com.meldaria.train.entity;

public class ShowExamAnswerItem {
	private String photo;
	private String name;
	private String title;
	/**
	 * content is stored as given; nothing here decodes it.
	 */
	private String content;
	private String guid;

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
