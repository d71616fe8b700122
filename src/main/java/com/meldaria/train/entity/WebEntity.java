/*
 * Groups four separate lists of BaseCourseItem with a count String, and offers a getter and setter
 * for each.
 */
package com.meldaria.train.entity;

import java.util.List;

public class WebEntity {

	/**
	 * The lists are independent, and a setter stores the caller's list reference as given. A list
	 * left unset stays null, so readers must check for null before iterating.
	 */
	List<BaseCourseItem> javaitems;
	List<BaseCourseItem> qditems;
	List<BaseCourseItem> dbitems;
	List<BaseCourseItem> applyitems;
	/**
	 * The count is set on its own and is not computed from the list sizes. It can therefore differ
	 * from the number of items actually held.
	 */
	String count;

	
	
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<BaseCourseItem> getJavaitems() {
		return javaitems;
	}

	public void setJavaitems(List<BaseCourseItem> javaitems) {
		this.javaitems = javaitems;
	}

	public List<BaseCourseItem> getQditems() {
		return qditems;
	}

	public void setQditems(List<BaseCourseItem> qditems) {
		this.qditems = qditems;
	}

	public List<BaseCourseItem> getDbitems() {
		return dbitems;
	}

	public void setDbitems(List<BaseCourseItem> dbitems) {
		this.dbitems = dbitems;
	}

	public List<BaseCourseItem> getApplyitems() {
		return applyitems;
	}

	public void setApplyitems(List<BaseCourseItem> applyitems) {
		this.applyitems = applyitems;
	}

	
	
}
