/*
 * Holds one article's display data as seven String fields plus a list of CommentInfoItem, each
 * with a plain getter and setter that do no checks, so every value is null until its setter runs.
 */
package com.meldaria.train.entity;

import java.util.List;

public class NewArticleEntity {
	/**
	 * The setter stores the caller's list reference without a copy, so edits made through
	 * getCommentlist reach the original list, and a null list stays null.
	 */
	private List<CommentInfoItem> commentlist;
    String title;
	String type;
	/**
	 * Kept as text, so any time arithmetic on it needs a parse by the caller first.
	 */
	String readtime;
	String coursename;
	String courseguid;
	String examguid;
	String url;
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public String getReadtime() {
		return readtime;
	}
	public String getCoursename() {
		return coursename;
	}
	public String getCourseguid() {
		return courseguid;
	}
	public String getExamguid() {
		return examguid;
	}
	public String getUrl() {
		return url;
	}
	public List<CommentInfoItem> getCommentlist() {
		return commentlist;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setReadtime(String readtime) {
		this.readtime = readtime;
	}
	public void setCoursename(String coursename) {
		this.coursename = coursename;
	}
	public void setCourseguid(String courseguid) {
		this.courseguid = courseguid;
	}
	public void setExamguid(String examguid) {
		this.examguid = examguid;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setCommentlist(List<CommentInfoItem> commentlist) {
		this.commentlist = commentlist;
	}
	

}
