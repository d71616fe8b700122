/*
 * Bean of six String properties with getter and setter pairs; no setter validates or transforms
 * its input, and each field stays null until set.
 */
package com.meldaria.train.entity;

public class ChartItem {
	private String name;
	private String brief;
	/**
	 * brief and xbrief are stored independently; neither is derived from the other.
	 */
	private String xbrief;
	private String photo;
	private String photode;
	private String wxcode;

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

	public String getXbrief() {
		return xbrief;
	}

	public void setXbrief(String xbrief) {
		this.xbrief = xbrief;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getPhotode() {
		return photode;
	}

	public void setPhotode(String photode) {
		this.photode = photode;
	}

	public String getWxcode() {
		return wxcode;
	}

	public void setWxcode(String wxcode) {
		this.wxcode = wxcode;
	}
}
