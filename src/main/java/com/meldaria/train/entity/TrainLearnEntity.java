/*
 * Gathers a course's learning page data: cover, name, purchase flag, prices, teacher details,
 * rating and comment counts, question counters, validity and a list of TrainLearnInfoItem topics.
 * Every scalar is a String with a bare getter and setter. Numeric fields such as count, allcount,
 * currentcount and pass_count must be parsed before any arithmetic, and an unset value reads back
 * as null.
 */
package com.meldaria.train.entity;

import java.util.List;

public class TrainLearnEntity {
    String cover;
    String name;
    /**
     * Same text flag as in TrainCampEntity, so compare with "true".equals(isbuy); null or a value
     * in other letter case is not "true".
     */
    String isbuy; //true 是 false 否
    String price;
    String count;
    String briefurl;  //简述的url
    String teachname;
    String teachbrief;
    String teachphoto;
    String service;
    /**
     * Stored unparsed, and no range check keeps it within any bound.
     */
    String ratio; //评价比例
    String commentcount;
    String apply;
    /**
     * The field and its accessors are named update, and no timestamp type or parsing is involved.
     */
    String update; //更新时间
    /**
     * allcount and currentcount are independent strings. Progress such as 30 of 120 = 25% needs
     * both parsed, and nothing stops currentcount exceeding allcount or allcount being "0", which
     * would divide by zero.
     */
    String allcount; //总题数
    String currentcount; //当前刷题
    String brief; //课程简介
    String chartno; //发票申请
    String validity;  //观看有效期
    String sealprice;
    /**
     * Kept apart from count and commentcount, and no relation among these counters is enforced.
     */
    String pass_count; //通过人数
    /**
     * The setter keeps the caller's list reference, so edits made through getTopiclist reach the
     * original list.
     */
    private List<TrainLearnInfoItem> topiclist;
public String getCover() {
	return cover;
}
public String getName() {
	return name;
}
public String getIsbuy() {
	return isbuy;
}
public String getPrice() {
	return price;
}
public String getCount() {
	return count;
}
public String getBriefurl() {
	return briefurl;
}
public String getTeachname() {
	return teachname;
}
public String getTeachbrief() {
	return teachbrief;
}
public String getTeachphoto() {
	return teachphoto;
}
public String getService() {
	return service;
}
public String getRatio() {
	return ratio;
}
public String getCommentcount() {
	return commentcount;
}
public String getApply() {
	return apply;
}
public String getUpdate() {
	return update;
}
public String getAllcount() {
	return allcount;
}
public String getCurrentcount() {
	return currentcount;
}
public String getBrief() {
	return brief;
}
public String getChartno() {
	return chartno;
}
public String getValidity() {
	return validity;
}
public String getSealprice() {
	return sealprice;
}
public String getPass_count() {
	return pass_count;
}
public List<TrainLearnInfoItem> getTopiclist() {
	return topiclist;
}
public void setCover(String cover) {
	this.cover = cover;
}
public void setName(String name) {
	this.name = name;
}
public void setIsbuy(String isbuy) {
	this.isbuy = isbuy;
}
public void setPrice(String price) {
	this.price = price;
}
public void setCount(String count) {
	this.count = count;
}
public void setBriefurl(String briefurl) {
	this.briefurl = briefurl;
}
public void setTeachname(String teachname) {
	this.teachname = teachname;
}
public void setTeachbrief(String teachbrief) {
	this.teachbrief = teachbrief;
}
public void setTeachphoto(String teachphoto) {
	this.teachphoto = teachphoto;
}
public void setService(String service) {
	this.service = service;
}
public void setRatio(String ratio) {
	this.ratio = ratio;
}
public void setCommentcount(String commentcount) {
	this.commentcount = commentcount;
}
public void setApply(String apply) {
	this.apply = apply;
}
public void setUpdate(String update) {
	this.update = update;
}
public void setAllcount(String allcount) {
	this.allcount = allcount;
}
public void setCurrentcount(String currentcount) {
	this.currentcount = currentcount;
}
public void setBrief(String brief) {
	this.brief = brief;
}
public void setChartno(String chartno) {
	this.chartno = chartno;
}
public void setValidity(String validity) {
	this.validity = validity;
}
public void setSealprice(String sealprice) {
	this.sealprice = sealprice;
}
public void setPass_count(String pass_count) {
	this.pass_count = pass_count;
}
public void setTopiclist(List<TrainLearnInfoItem> topiclist) {
	this.topiclist = topiclist;
}
  
}
