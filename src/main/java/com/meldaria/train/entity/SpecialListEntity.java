/*
 * Pairs a topic count with a list of SpecialItem. The count is not computed from items and may
 * differ from its size.
 */
package com.meldaria.train.entity;

import java.util.List;

 /**
  * 行程新增专题信息
  *
  */
public class SpecialListEntity {

 String count; //专题数量
 private List<SpecialItem> items; 
public String getCount() {
	return count;
}
public List<SpecialItem> getItems() {
	return items;
}
public void setCount(String count) {
	this.count = count;
}
public void setItems(List<SpecialItem> items) {
	this.items = items;
}
 
}
