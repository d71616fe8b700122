/*
 * Bean of five String properties with getter and setter pairs, each null until its setter runs.
 */
package com.meldaria.train.entity;

public class ExamPaperItem {
	private String name;
	/**
	 * total is text; parse it before adding or comparing numerically.
	 */
	private String total;
	private String category;
	private String id;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
