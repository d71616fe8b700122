/*
 * Holds four count strings next to a list of CourseItem entries, with plain getters and setters
 * for each field.
 */
package com.meldaria.train.entity;

import java.util.List;

public class LearnEntrity {
	
	/**
	 * The counts are stored separately from courselist, and course_count is not computed from the
	 * list. A list of 3 items can therefore sit beside any count text.
	 */
	String course_count ;
	String exam_count ;
	String question_count ;
	String comment_count ;
	private List<CourseItem> courselist ;
	
	
	public String getCourse_count() {
		return course_count;
	}
	public String getExam_count() {
		return exam_count;
	}
	public String getQuestion_count() {
		return question_count;
	}
	public String getComment_count() {
		return comment_count;
	}
	public List<CourseItem> getCourselist() {
		return courselist;
	}
	public void setCourse_count(String course_count) {
		this.course_count = course_count;
	}
	public void setExam_count(String exam_count) {
		this.exam_count = exam_count;
	}
	public void setQuestion_count(String question_count) {
		this.question_count = question_count;
	}
	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}
	public void setCourselist(List<CourseItem> courselist) {
		this.courselist = courselist;
	}
	 
	
	
}
