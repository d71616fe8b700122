/*
 * Describes one topic with its own name, count, guid and brief, plus two inline previews of
 * contained items. The previews are laid out as item1_ and item2_ groups of name, brief, guid and
 * date. Every field is a String with a bare getter and setter.
 */
package com.meldaria.train.entity;

public class SpecialItem {
	String name ; //专题名称
	/**
	 * Set apart from the two preview groups, so a count of 5 still exposes only two items here.
	 * With a count of 1 the item2_ fields keep whatever was set, null by default.
	 */
	String count; //包含的微课程数量
	String guid;  //专题的流水号
	String item1_name ; //微课程1名字
	String item1_brief; //微课程简介
	String item1_guid; //微课程guid
	/**
	 * Kept as text, and no date parsing or format check happens here or in item2_date.
	 */
	String item1_date; //上线日期
	String item2_name; //微课程2名字
	String item2_brief; //微课程简介
	String item2_guid; //微课程guid
	String item2_date; //上线日期
	String brief; // 回应 专题简介
public String getName() {
	return name;
}
public String getCount() {
	return count;
}
public String getGuid() {
	return guid;
}
public String getItem1_name() {
	return item1_name;
}
public String getItem1_brief() {
	return item1_brief;
}
public String getItem1_guid() {
	return item1_guid;
}
public String getItem1_date() {
	return item1_date;
}
public String getItem2_name() {
	return item2_name;
}
public String getItem2_brief() {
	return item2_brief;
}
public String getItem2_guid() {
	return item2_guid;
}
public String getItem2_date() {
	return item2_date;
}
public void setName(String name) {
	this.name = name;
}
public void setCount(String count) {
	this.count = count;
}
public void setGuid(String guid) {
	this.guid = guid;
}
public void setItem1_name(String item1_name) {
	this.item1_name = item1_name;
}
public void setItem1_brief(String item1_brief) {
	this.item1_brief = item1_brief;
}
public void setItem1_guid(String item1_guid) {
	this.item1_guid = item1_guid;
}
public void setItem1_date(String item1_date) {
	this.item1_date = item1_date;
}
public void setItem2_name(String item2_name) {
	this.item2_name = item2_name;
}
public void setItem2_brief(String item2_brief) {
	this.item2_brief = item2_brief;
}
public void setItem2_guid(String item2_guid) {
	this.item2_guid = item2_guid;
}
public void setItem2_date(String item2_date) {
	this.item2_date = item2_date;
}
public String getBrief() {
	return brief;
}
public void setBrief(String brief) {
	this.brief = brief;
}
 
}
