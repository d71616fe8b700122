/*
 * Holds text fields such as title, type and url, plus a guid and a list of ShowExamAnswerItem
 * answers. Each accessor stores or returns a field unchanged, so a field that was never set reads
 * back as null.
 */
package com.meldaria.train.entity;

import java.util.List;

/**
 * 题目信息
 * 
 *
 */
public class ExamInfoEntity {
	String title;
	String diffcult;
	String type;
	String attention;
	String url;
	/**
	 * commentcount is text, not a number, so callers must parse it before doing arithmetic.
	 */
	String commentcount;
	String pass;
	/**
	 * The accessors for shareurl sit at the end of the class, apart from the other fields' pairs.
	 */
	String shareurl;

	String guid;

	/**
	 * Visible across the package and kept by reference, like the strings above.
	 */
	List<ShowExamAnswerItem> answers;

	public String getTitle() {
		return title;
	}

	public String getDiffcult() {
		return diffcult;
	}

	public String getType() {
		return type;
	}

	public String getAttention() {
		return attention;
	}

	public String getUrl() {
		return url;
	}

	public String getCommentcount() {
		return commentcount;
	}

	public String getPass() {
		return pass;
	}

	public String getGuid() {
		return guid;
	}

	public List<ShowExamAnswerItem> getAnswers() {
		return answers;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDiffcult(String diffcult) {
		this.diffcult = diffcult;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCommentcount(String commentcount) {
		this.commentcount = commentcount;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setAnswers(List<ShowExamAnswerItem> answers) {
		this.answers = answers;
	}

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}
}
