/*
 * Bean of four String properties with getter and setter pairs, each null until set.
 */
package com.meldaria.train.entity;

public class NewCourseItem2 {
	private String name;
	/**
	 * apply is kept as a string; nothing checks that it is numeric.
	 */
	private String apply;
	private String photo;
	private String guid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getApply() {
		return apply;
	}

	public void setApply(String apply) {
		this.apply = apply;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
