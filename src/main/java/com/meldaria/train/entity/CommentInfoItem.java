/*
 * Bean of ten String properties with getter and setter pairs: four general fields followed by two
 * groups of three numbered image fields; no setter checks its value, and each field is null until
 * set.
 */
package com.meldaria.train.entity;

public class CommentInfoItem {
	private String type;
	private String name;
	private String headimg;
	private String content;
	/**
	 * Exactly three qimg slots exist; a fourth image has no field and would need one added
	 * together with its accessors.
	 */
	private String qimg1;
	private String qimg2;
	private String qimg3;
	/**
	 * The aimg fields mirror the qimg ones; each slot is set independently and may stay null.
	 */
	private String aimg1;
	private String aimg2;
	private String aimg3;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getQimg1() {
		return qimg1;
	}

	public void setQimg1(String qimg1) {
		this.qimg1 = qimg1;
	}

	public String getQimg2() {
		return qimg2;
	}

	public void setQimg2(String qimg2) {
		this.qimg2 = qimg2;
	}

	public String getQimg3() {
		return qimg3;
	}

	public void setQimg3(String qimg3) {
		this.qimg3 = qimg3;
	}

	public String getAimg1() {
		return aimg1;
	}

	public void setAimg1(String aimg1) {
		this.aimg1 = aimg1;
	}

	public String getAimg2() {
		return aimg2;
	}

	public void setAimg2(String aimg2) {
		this.aimg2 = aimg2;
	}

	public String getAimg3() {
		return aimg3;
	}

	public void setAimg3(String aimg3) {
		this.aimg3 = aimg3;
	}
}
