/*
 * Wraps a list of CourseItem; null until setCourselist stores the given list.
 */
package com.meldaria.train.entity;

import java.util.List;

public class CourseListEntity {
	private List<CourseItem> courselist;

	public List<CourseItem> getCourselist() {
		return courselist;
	}

	public void setCourselist(List<CourseItem> courselist) {
		this.courselist = courselist;
	}
}
