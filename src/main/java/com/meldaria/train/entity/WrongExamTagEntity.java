/*
 * Pairs a list of WrongExamTagItem with a count String. Both are set independently, so the count
 * is not kept in step with the list's size.
 */
package com.meldaria.train.entity;

import java.util.List;

public class WrongExamTagEntity {
	String count;
	private List<WrongExamTagItem> items;
		
	public String getCount() {
		return count;
	}
	public List<WrongExamTagItem> getItems() {
		return items;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setItems(List<WrongExamTagItem> items) {
		this.items = items;
	}

}
