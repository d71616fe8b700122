/*
 * Bean for an article with title, url and date strings plus its comments as CommentInfoItem
 * objects; every field is null until set, the list included, so callers check it before iterating.
 */
package com.meldaria.train.entity;

import java.util.List;

public class ArticleEntity {
	private String title;
	private String url;
	private String date;
	/* 作者 */
	private String name;
	/* 内容，Base64 */
	private String content;
	/**
	 * The setter stores the caller's list itself, so later changes to that list show here too.
	 */
	private List<CommentInfoItem> commentlist;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<CommentInfoItem> getCommentlist() {
		return commentlist;
	}

	public void setCommentlist(List<CommentInfoItem> commentlist) {
		this.commentlist = commentlist;
	}
}
