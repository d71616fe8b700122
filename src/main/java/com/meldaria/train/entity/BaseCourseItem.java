package com.meldaria.train.entity;

/**
 * Bean of seven String properties, each with a plain getter and setter; nothing is checked or
 * defaulted, so every value is null until its setter runs.
 */
public class BaseCourseItem {
	private String name;
	private String photo;
	private String apply;
	private String freecourse;
	/**
	 * Prices are kept as text, so any sum or comparison needs parsing first; compared as strings,
	 * "10" sorts before "9".
	 */
	private String price;
	private String sealprice;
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

	public String getApply() {
		return apply;
	}

	public void setApply(String apply) {
		this.apply = apply;
	}

	public String getFreecourse() {
		return freecourse;
	}

	public void setFreecourse(String freecourse) {
		this.freecourse = freecourse;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSealprice() {
		return sealprice;
	}

	public void setSealprice(String sealprice) {
		this.sealprice = sealprice;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
