/*
 * Pairs a count string with a list of ExamPaperItem entries, and both are returned exactly as last
 * set.
 */
package com.meldaria.train.entity;

import java.util.List;

/**
 * 试卷列表
 * 
 *
 */
public class ExamPaperListEntity {
	String count;
	private List<ExamPaperItem> examlist;

	public String getCount() {
		return count;
	}

	public List<ExamPaperItem> getExamlist() {
		return examlist;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setExamlist(List<ExamPaperItem> examlist) {
		this.examlist = examlist;
	}

}
