/*
 * Describes one unit with a name, guid, two counts and a ratio. All are strings held through plain
 * accessor pairs.
 */
package com.meldaria.train.entity;

/**
 * 课程题目信息
 * 
 *
 */
public class ExamUnitItem {
	String name;
	String guid;
	String examcount;
	/**
	 * examcount and usercount are stored as given, and ratio is not computed from them, so the
	 * three can disagree.
	 */
	String usercount;

	// 使用率
	String ratio;
	
	public String getName() {
		return name;
	}

	public String getGuid() {
		return guid;
	}

	public String getExamcount() {
		return examcount;
	}

	public String getUsercount() {
		return usercount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setExamcount(String examcount) {
		this.examcount = examcount;
	}

	public void setUsercount(String usercount) {
		this.usercount = usercount;
	}

	public String getRatio()
	{
		return ratio;
	}

	public void setRatio(String ratio)
	{
		this.ratio = ratio;
	}

}
