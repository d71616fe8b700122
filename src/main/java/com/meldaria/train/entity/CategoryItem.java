/*
 * Bean of five String properties, each with a plain getter and setter; no value is checked or
 * defaulted, so every field is null until its setter runs.
 */
package com.meldaria.train.entity;

public class CategoryItem {
	private String name;
	private String photo;
	private String category;
	/**
	 * type is free text; nothing here limits its values.
	 */
	private String type;
	private String guid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
