/*
 * Describes one listed entry with eight text fields, among them a name, guid, photo, brief and two
 * price values, all kept as strings.
 */
package com.meldaria.train.entity;

public class CategoryJPItem {
	String name;
	String guid;
	String photo;
	String brief;
	String count;
	String service;
	/**
	 * Both price and sealprice are plain strings with no format check, so comparing or summing
	 * them requires parsing first. Either may be null.
	 */
	String price;
	String sealprice;

	public String getName() {
		return name;
	}

	public String getGuid() {
		return guid;
	}

	public String getPhoto() {
		return photo;
	}

	public String getBrief() {
		return brief;
	}

	public String getCount() {
		return count;
	}

	public String getService() {
		return service;
	}

	public String getPrice() {
		return price;
	}

	public String getSealprice() {
		return sealprice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSealprice(String sealprice) {
		this.sealprice = sealprice;
	}

}
