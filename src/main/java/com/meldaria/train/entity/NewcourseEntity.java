/*
 * Holds a count and a list of NewCourseItem named courselist. Nothing links the count to the
 * list's size.
 */
package com.meldaria.train.entity;

import java.util.List;

/**
 * 课程 列表
 *
 */
public class NewcourseEntity {
   String count;
   private List<NewCourseItem> courselist;

public String getCount() {
	return count;
}

public List<NewCourseItem> getCourselist() {
	return courselist;
}

public void setCount(String count) {
	this.count = count;
}

public void setCourselist(List<NewCourseItem> courselist) {
	this.courselist = courselist;
}
   

}
