/*
 * Holds text fields such as cover, name, price and teachname, plus three item lists, with a plain
 * getter and setter for every field and no logic between them. Each value stays null until its
 * setter runs. Numeric-looking values such as price, count, ratio and commentcount are kept as
 * strings, so callers must parse them before doing arithmetic.
 */
package com.meldaria.train.entity;

import java.util.List;

public class GroupInfoNewEntity {
	String cover ;
	String name ;
	String isbuy ;
	String price ;
	String count ;
	String briefurl ; 
	/**
	 * The list setters store the caller's list reference as given, so later changes to that list
	 * show through the getters. topiclist and videolist share the CourseInfoItem type and differ
	 * only by which field holds them.
	 */
	private List<ExamPaperItem> examlist ;
	private List<CourseInfoItem> topiclist ;
	private List<CourseInfoItem> videolist ;
	
	/**
	 * These fields have no access modifier, so any code in this package can read or write them
	 * directly, bypassing the accessors.
	 */
	String teachname ;
	String service ;
	String ratio ;
	
	String commentcount ;
	
    public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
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
    public String getBriefurl() {
		return briefurl;
	}
    public void setBriefurl(String briefurl) {
		this.briefurl = briefurl;
	}
    public List<ExamPaperItem> getExamlist() {
		return examlist;
	}
    public void setExamlist(List<ExamPaperItem> examlist) {
		this.examlist = examlist;
	}
    public List<CourseInfoItem> getTopiclist() {
		return topiclist;
	}
    public void setTopiclist(List<CourseInfoItem> topiclist) {
		this.topiclist = topiclist;
	}
    
    
    
	public List<CourseInfoItem> getVideolist() {
		return videolist;
	}
	public void setVideolist(List<CourseInfoItem> videolist) {
		this.videolist = videolist;
	}
	
	public String getTeachname() {
		return teachname;
	}
	public String getService() {
		return service;
	}
	public String getRatio() {
		return ratio;
	}
    
	
	
	public void setTeachname(String teachname) {
		this.teachname = teachname;
	}
	public void setService(String service) {
		this.service = service;
	}
	public void setRatio(String ratio) {
		this.ratio = ratio;
	}
	public String getCommentcount() {
		return commentcount;
	}
	public void setCommentcount(String commentcount) {
		this.commentcount = commentcount;
	}
	
	
}
