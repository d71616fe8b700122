/*
 * Holds the count, name and all text fields and a list of CommentInfoItem entries kept by
 * reference. All are null until their setters run.
 */
package com.meldaria.train.entity;

import java.util.List;

/**
 *评论列表
 * 
 *
 */
public class CommentListEntity {
	String count;
	String name;
	String all;
	/**
	 * Only this field is private; the three strings above are visible across the package.
	 */
	private List<CommentInfoItem> commentlist;

	public String getCount() {
		return count;
	}

	public String getName() {
		return name;
	}

	public String getAll() {
		return all;
	}

	public List<CommentInfoItem> getCommentlist() {
		return commentlist;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAll(String all) {
		this.all = all;
	}

	public void setCommentlist(List<CommentInfoItem> commentlist) {
		this.commentlist = commentlist;
	}

}
