/*
 * Collects a camp's detail data: cover and bill image fields, name, two prices, five content
 * sections each paired with a _name title field, a topic list of GroupStandInfoItem, a comment
 * list of NewCourseComment, a purchase flag and a guid. Every scalar is a String with an unchecked
 * getter and setter. Nothing enforces the pairing between a section and its title, or the format
 * of the flag and prices.
 */
package com.meldaria.train.entity;

import java.util.List;

public class TrainCampEntity {
  String cover;
  String billpthoto;
  String name;
  /**
   * Both prices are text, so as strings "99" compares above "199"; parse before comparing price to
   * sealprice.
   */
  String price;
  String sealprice;
  String brief;
  /**
   * explain, prepare, coursetry, guidance and seal each have a matching _name field below, and
   * setting one of a pair leaves the other unchanged.
   */
  String explain;
  String prepare;
  String coursetry;
  String guidance;
  String seal;
  String explain_name;
  String prepare_name;
  String coursetry_name;
  String guidance_name;
  String seal_name;
  /**
   * Stored by reference without a copy, so the caller's list and getTopiclist share edits, and
   * null stays null.
   */
  private List<GroupStandInfoItem> topiclist; //训练营列表    
  /**
   * The field is spelled commentclist and its accessors follow that spelling, so anything that
   * maps fields by name must use it exactly.
   */
  private List<NewCourseComment> commentclist; //评论
  /**
   * A String, not a boolean, so a check like "true".equals(isbuy) is needed; values such as "TRUE"
   * or null do not match it.
   */
  String isbuy; //true 是 false 否
  String guid; //训练营的guid
public String getCover() {
	return cover;
}
public String getBillpthoto() {
	return billpthoto;
}
public String getName() {
	return name;
}
public String getPrice() {
	return price;
}
public String getSealprice() {
	return sealprice;
}
public String getBrief() {
	return brief;
}
public String getExplain() {
	return explain;
}
public String getPrepare() {
	return prepare;
}
public String getCoursetry() {
	return coursetry;
}
public String getGuidance() {
	return guidance;
}
public String getSeal() {
	return seal;
}
public String getExplain_name() {
	return explain_name;
}
public String getPrepare_name() {
	return prepare_name;
}
public String getCoursetry_name() {
	return coursetry_name;
}
public String getGuidance_name() {
	return guidance_name;
}
public String getSeal_name() {
	return seal_name;
}
public List<GroupStandInfoItem> getTopiclist() {
	return topiclist;
}
public List<NewCourseComment> getCommentclist() {
	return commentclist;
}
public void setCover(String cover) {
	this.cover = cover;
}
public void setBillpthoto(String billpthoto) {
	this.billpthoto = billpthoto;
}
public void setName(String name) {
	this.name = name;
}
public void setPrice(String price) {
	this.price = price;
}
public void setSealprice(String sealprice) {
	this.sealprice = sealprice;
}
public void setBrief(String brief) {
	this.brief = brief;
}
public void setExplain(String explain) {
	this.explain = explain;
}
public void setPrepare(String prepare) {
	this.prepare = prepare;
}
public void setCoursetry(String coursetry) {
	this.coursetry = coursetry;
}
public void setGuidance(String guidance) {
	this.guidance = guidance;
}
public void setSeal(String seal) {
	this.seal = seal;
}
public void setExplain_name(String explain_name) {
	this.explain_name = explain_name;
}
public void setPrepare_name(String prepare_name) {
	this.prepare_name = prepare_name;
}
public void setCoursetry_name(String coursetry_name) {
	this.coursetry_name = coursetry_name;
}
public void setGuidance_name(String guidance_name) {
	this.guidance_name = guidance_name;
}
public void setSeal_name(String seal_name) {
	this.seal_name = seal_name;
}
public void setTopiclist(List<GroupStandInfoItem> topiclist) {
	this.topiclist = topiclist;
}
public void setCommentclist(List<NewCourseComment> commentclist) {
	this.commentclist = commentclist;
}
public String getIsbuy() {
	return isbuy;
}
public void setIsbuy(String isbuy) {
	this.isbuy = isbuy;
}
public String getGuid() {
	return guid;
}
public void setGuid(String guid) {
	this.guid = guid;
}
  
}
