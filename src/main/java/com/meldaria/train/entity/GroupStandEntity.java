/*
 * Holds cover, pricing, teacher and progress values as text, plus four lists of topic, exam,
 * resource and chart items. Every field has a plain getter and setter with no checks, and each
 * field starts as null. Values that look numeric are strings, including price, sealprice, count,
 * allcount and currentcount, so any arithmetic on them needs parsing first.
 */
package com.meldaria.train.entity;

import java.util.List;

public class GroupStandEntity {
	
	String cover ;
	String name ;
	String isbuy ;
	String price ;
	/**
	 * sealprice is a separate string beside price. Neither setter reads or adjusts the other, so
	 * the two values can disagree.
	 */
	String sealprice ;
	String count ;
	String briefurl ; 
	
	String teachname ;
	String teachbrief ;
	String teachphoto ;
	String service ;
	String ratio ;
	String commentcount ;

	
	/**
	 * allcount and currentcount are independent strings. Nothing here checks that currentcount
	 * stays within allcount, so either the pair "5" and "3" or the pair "3" and "5" is stored
	 * exactly as given.
	 */
	String apply ;
	String update ;
	String allcount ;
	String currentcount ;
	String brief ;
	/**
	 * chartno is stored apart from chartlist and is not derived from the list's size.
	 */
	String chartno ;
	String validity ;
	
	/**
	 * The topiclist element type here is GroupStandInfoItem, while GroupInfoNewEntity's is
	 * CourseInfoItem. A list built for one class therefore cannot be passed to the other's setter
	 * without converting its items.
	 */
	private List<GroupStandInfoItem> topiclist ;
	private List<ExamPaperItem> examlist ;
	private List<CourseResourceItem> resourcelist ;
	private List<ChartItem> chartlist ;
	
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
	/**
	 * The list getters return the stored reference itself, so edits made through a returned list
	 * change this object's contents.
	 */
	public List<GroupStandInfoItem> getTopiclist() {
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
	public void setTopiclist(List<GroupStandInfoItem> topiclist) {
		this.topiclist = topiclist;
	}
	public List<ExamPaperItem> getExamlist() {
		return examlist;
	}
	public void setExamlist(List<ExamPaperItem> examlist) {
		this.examlist = examlist;
	}
	public List<CourseResourceItem> getResourcelist() {
		return resourcelist;
	}
	public void setResourcelist(List<CourseResourceItem> resourcelist) {
		this.resourcelist = resourcelist;
	}
	public List<ChartItem> getChartlist() {
		return chartlist;
	}
	public void setChartlist(List<ChartItem> chartlist) {
		this.chartlist = chartlist;
	}
	public String getSealprice() {
		return sealprice;
	}
	public void setSealprice(String sealprice) {
		this.sealprice = sealprice;
	}
	
}
