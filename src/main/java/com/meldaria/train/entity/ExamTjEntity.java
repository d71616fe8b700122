/*
 * Pairs a count string with an ExamTjItem list. Both are visible across the package and start
 * null.
 */
package com.meldaria.train.entity;

import java.util.List;

public class ExamTjEntity {
	String count;
	List<ExamTjItem> items;

	public String getCount() {
		return count;
	}

	public List<ExamTjItem> getItems() {
		return items;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setItems(List<ExamTjItem> items) {
		this.items = items;
	}

}
