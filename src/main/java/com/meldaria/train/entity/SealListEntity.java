/*
 * Holds a count, a name, an all value and a list of SealItem, the same item type SealEntity uses,
 * each with a plain getter and setter.
 */
package com.meldaria.train.entity;

import java.util.List;

public class SealListEntity {

  /**
   * Not tied to item.size(); a caller must set both to keep them consistent.
   */
  String count;
  String name;
  String all;
  private List<SealItem> item;
public String getCount() {
	return count;
}
public String getName() {
	return name;
}
public String getAll() {
	return all;
}
public List<SealItem> getItem() {
	return item;
}
public void setCount(String count) {
	this.count = count;
}
public void setName(String name) {
	this.name = name;
}
public void setAll(String all) {
	this.all = all;
}
public void setItem(List<SealItem> item) {
	this.item = item;
}
  
}
