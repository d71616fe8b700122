/*
 * Describes one course list entry with nine String fields covering images, naming, a guid and two
 * prices. Each field has a getter and setter with no checks, so unset fields read back as null.
 */
package com.meldaria.train.entity;

/**
 * 课程列表项目
 *
 */
public class ShaoerItem {
 String photo; //照片
 String category; //行程分类
 String short_name; //导游缩写
 String course_name; //行程名字游名字
 String course_brief; //行程概述
 String xc_photo; //背景图
 /**
  * The only identifier field in the class, so it is the value that links this entry to anything
  * else.
  */
 String guid;  //行程流水号
 /**
  * price and seal_price are separate strings, so nothing makes the promotional value the lower
  * one. Both need parsing before arithmetic.
  */
 String price; //指定价
 String seal_price; //促销价
public String getPhoto() {
	return photo;
}
public String getCategory() {
	return category;
}
public String getShort_name() {
	return short_name;
}
public String getCourse_name() {
	return course_name;
}
public String getCourse_brief() {
	return course_brief;
}
public String getXc_photo() {
	return xc_photo;
}
public String getGuid() {
	return guid;
}
public String getPrice() {
	return price;
}
public String getSeal_price() {
	return seal_price;
}
public void setPhoto(String photo) {
	this.photo = photo;
}
public void setCategory(String category) {
	this.category = category;
}
public void setShort_name(String short_name) {
	this.short_name = short_name;
}
public void setCourse_name(String course_name) {
	this.course_name = course_name;
}
public void setCourse_brief(String course_brief) {
	this.course_brief = course_brief;
}
public void setXc_photo(String xc_photo) {
	this.xc_photo = xc_photo;
}
public void setGuid(String guid) {
	this.guid = guid;
}
public void setPrice(String price) {
	this.price = price;
}
public void setSeal_price(String seal_price) {
	this.seal_price = seal_price;
}
 
}
