/*
 * Holds a header record (name, guid, unitcount, day, ration, photo and brief) above a list of
 * ExamCourseItem entries. Every value is a String or list reference stored as given, and it is
 * null until its setter runs.
 */
package com.meldaria.train.entity;

import java.util.List;

public class ExamHomeNewEntity {
	String name;
	String guid;
	String unitcount;
	String day;
	String ration;

	String photo;
	String brief;
	/**
	 * The list is not copied, so edits to the caller's list after setItemlist are visible through
	 * getItemlist.
	 */
	private List<ExamCourseItem> itemlist;

	public String getName() {
		return name;
	}

	public String getGuid() {
		return guid;
	}

	public String getUnitcount() {
		return unitcount;
	}

	public String getDay() {
		return day;
	}

	public String getRation() {
		return ration;
	}

	public String getPhoto() {
		return photo;
	}

	public List<ExamCourseItem> getItemlist() {
		return itemlist;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setUnitcount(String unitcount) {
		this.unitcount = unitcount;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setRation(String ration) {
		this.ration = ration;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setItemlist(List<ExamCourseItem> itemlist) {
		this.itemlist = itemlist;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

}
