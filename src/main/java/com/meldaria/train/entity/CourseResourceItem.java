/*
 * Bean of five String properties with getter and setter pairs; each field is null until its setter
 * runs.
 */
package com.meldaria.train.entity;

public class CourseResourceItem {
	private String name;
	private String brief;
	private String code;
	private String path;
	/**
	 * status is free text with no fixed set of values here.
	 */
	private String status;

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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
