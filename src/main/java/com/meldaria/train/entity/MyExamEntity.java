/*
 * Holds a MyExamItem list and a count string; count has a getter but no setter.
 */
package com.meldaria.train.entity;

import java.util.List;

public class MyExamEntity {

	private List<MyExamItem> items ;
	String count ;
	public List<MyExamItem> getItems() {
		return items;
	}
	public void setItems(List<MyExamItem> items) {
		this.items = items;
	}
	public String getCount() {
		return count;
	}
	
}
