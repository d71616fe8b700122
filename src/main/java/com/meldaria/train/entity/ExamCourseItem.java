/*
 * Describes one course entry with a name, guid, photo and two counts. All are stored as text
 * through plain accessor pairs.
 */
package com.meldaria.train.entity;

public class ExamCourseItem {
	String name;
	String guid;
	/**
	 * unitcount and examcount are strings, so the caller must parse them before sorting or adding
	 * them.
	 */
	String unitcount;
	String examcount;
	String photo;

	public String getName() {
		return name;
	}

	public String getGuid() {
		return guid;
	}

	public String getUnitcount() {
		return unitcount;
	}

	public String getExamcount() {
		return examcount;
	}

	public String getPhoto() {
		return photo;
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

	public void setExamcount(String examcount) {
		this.examcount = examcount;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

}
