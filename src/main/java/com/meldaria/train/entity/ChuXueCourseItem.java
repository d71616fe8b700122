/*
 * Bean of nine String properties with plain getter and setter pairs; none is validated or
 * defaulted, so each stays null until its setter runs.
 */
package com.meldaria.train.entity;

public class ChuXueCourseItem {
	private String type;
	/**
	 * Held as text; if sorted as strings, "10" comes before "9", so parse before ordering
	 * numerically.
	 */
	private String order;
	private String category;
	private String name;
	private String photo;
	/**
	 * count is text as well; callers parse it before any arithmetic.
	 */
	private String count;
	private String sealprice;
	private String price;
	private String guid;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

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

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getSealprice() {
		return sealprice;
	}

	public void setSealprice(String sealprice) {
		this.sealprice = sealprice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
