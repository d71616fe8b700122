/*
 * Bean of seven String properties plus two lists, of ImageItem and JdCourseItem, each with a
 * getter and setter; no setter validates its input, and every field starts null.
 */
package com.meldaria.train.entity;

import java.util.List;

public class ExamjdEntity {
	private String title;
	private String content;
	/**
	 * defen is text; parse it before summing.
	 */
	private String defen;
	/**
	 * answer and ckanswer are stored separately; nothing here compares or derives one from the
	 * other.
	 */
	private String answer;
	private String type;
	private String ckanswer;
	private String jd;
	/**
	 * Both lists stay null until their setters run, and each setter keeps the caller's list itself
	 * rather than a copy.
	 */
	private List<ImageItem> img;
	private List<JdCourseItem> course;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDefen() {
		return defen;
	}

	public void setDefen(String defen) {
		this.defen = defen;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCkanswer() {
		return ckanswer;
	}

	public void setCkanswer(String ckanswer) {
		this.ckanswer = ckanswer;
	}

	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public List<ImageItem> getImg() {
		return img;
	}

	public void setImg(List<ImageItem> img) {
		this.img = img;
	}

	public List<JdCourseItem> getCourse() {
		return course;
	}

	public void setCourse(List<JdCourseItem> course) {
		this.course = course;
	}
}
