/*
 * Bean of four String properties with getter and setter pairs; each stays null until set.
 */
package com.meldaria.train.entity;

public class ExamTjItem {
	private String title;
	private String status;
	private String date;
	/**
	 * The class has no plain guid field; this one carries the identifier.
	 */
	private String examguid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getExamguid() {
		return examguid;
	}

	public void setExamguid(String examguid) {
		this.examguid = examguid;
	}
}
