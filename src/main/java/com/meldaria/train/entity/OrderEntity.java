/*
 * Groups a count and a user name with a list of OrderItem. OrderJson wraps this object under its
 * response field.
 */
package com.meldaria.train.entity;

import java.util.List;

public class OrderEntity {
  String count;
  String username ; //当前登录人
/**
 * The setter keeps the caller's list reference, so later edits to that list show through
 * getCourselist.
 */
private List<OrderItem> courselist;

public String getCount() {
	return count;
}

public String getUsername() {
	return username;
}

public List<OrderItem> getCourselist() {
	return courselist;
}

public void setCount(String count) {
	this.count = count;
}

public void setUsername(String username) {
	this.username = username;
}

public void setCourselist(List<OrderItem> courselist) {
	this.courselist = courselist;
}

}
