/*
 * Pairs a count string with a list of ErrorExamListItem entries. The list is stored by reference
 * and returned unchanged by the getter.
 */
package com.meldaria.train.entity;

import java.util.List;

public class ErrorExamListEntity {
	String count;
	private List<ErrorExamListItem> items;

	public String getCount() {
		return count;
	}

	public List<ErrorExamListItem> getItems() {
		return items;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setItems(List<ErrorExamListItem> items) {
		this.items = items;
	}

}
