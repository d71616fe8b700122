/*
 * Bean of four String properties with getter and setter pairs, each null until set.
 */
package com.meldaria.train.entity;

public class EnterpriseItem {
	private String name;
	/**
	 * count is a string; parse it before arithmetic.
	 */
	private String count;
	private String photo;
	private String guid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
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
