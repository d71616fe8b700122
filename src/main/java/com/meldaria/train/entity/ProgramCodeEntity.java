/*
 * Pairs a count with a list of ExamUnitItem. The count is a String and is never derived from the
 * list.
 */
package com.meldaria.train.entity;

import java.util.List;

public class ProgramCodeEntity {
 String count;
 private List<ExamUnitItem> items;
public String getCount() {
	return count;
}
public List<ExamUnitItem> getItems() {
	return items;
}
public void setCount(String count) {
	this.count = count;
}
public void setItems(List<ExamUnitItem> items) {
	this.items = items;
}
 
}
