/*
 * Bean of three strings, a headphoto, a name and content, each with a getter and setter and null
 * until set; no format is enforced.
 */
package com.meldaria.train.entity;

public class NewCourseComment {
	private String headphoto;
	private String name;
	private String content;

	public String getHeadphoto() {
		return headphoto;
	}

	public void setHeadphoto(String headphoto) {
		this.headphoto = headphoto;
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
}
