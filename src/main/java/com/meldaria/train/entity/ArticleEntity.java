package com.meldaria.train.entity;

import java.util.List;

public class ArticleEntity {
	private String title;
	private String url;
	private String date;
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

	public List<CommentInfoItem> getCommentlist() {
		return commentlist;
	}

	public void setCommentlist(List<CommentInfoItem> commentlist) {
		this.commentlist = commentlist;
	}
}
