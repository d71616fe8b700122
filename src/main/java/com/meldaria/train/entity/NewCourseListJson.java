/*
 * Groups a count with two separate course lists, items of NewCourseItem and itemsjc of
 * NewCourseItem2, each with its own getter and setter.
 */
package com.meldaria.train.entity;

import java.util.List;

/**
 * 行程列表
 *
 */
public class NewCourseListJson {
   /**
    * Stored apart from both lists, so it need not equal items.size() plus itemsjc.size().
    */
   String count ; //行程列表数量
   private List<NewCourseItem> items; 
   private List<NewCourseItem2> itemsjc;
	public String getCount() {
		return count;
	}
	public List<NewCourseItem> getItems() {
		return items;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setItems(List<NewCourseItem> items) {
		this.items = items;
	}
	public List<NewCourseItem2> getItemsjc() {
		return itemsjc;
	}
	public void setItemsjc(List<NewCourseItem2> itemsjc) {
		this.itemsjc = itemsjc;
	}
   
}
