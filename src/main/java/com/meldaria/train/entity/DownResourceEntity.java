/*
 * Pairs a count string with a list of CourseResourceItem entries. The list is kept by reference,
 * and both fields start null.
 */
package com.meldaria.train.entity;

import java.util.List;

/**
 * 课程讲义列表
 * 
 *
 */
public class DownResourceEntity {
	String count;
	private List<CourseResourceItem> items;

	public String getCount() {
		return count;
	}

	public List<CourseResourceItem> getItems() {
		return items;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setItems(List<CourseResourceItem> items) {
		this.items = items;
	}

}
