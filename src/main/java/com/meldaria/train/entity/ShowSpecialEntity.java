/*
 * Bean with three strings and a list of SpecialArticleItem, each with a getter and setter and null
 * until set.
 */
package com.meldaria.train.entity;

import java.util.List;

public class ShowSpecialEntity {
	private String name;
	private String brief;
	private String photo;
	/**
	 * Null until setItems runs; the setter keeps the caller's list, not a copy.
	 */
	private List<SpecialArticleItem> items;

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

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public List<SpecialArticleItem> getItems() {
		return items;
	}

	public void setItems(List<SpecialArticleItem> items) {
		this.items = items;
	}
}
