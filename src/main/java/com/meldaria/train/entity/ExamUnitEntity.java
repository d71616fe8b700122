/*
 * Holds a summary of counts, time, course name, ration, exam guid and type above a list of
 * ExamUnitItem entries. Every field is text or a list reference passed through its accessor pair
 * unchanged, and no totals are computed from the list.
 */
package com.meldaria.train.entity;

import java.util.List;

/**
 * 课程题目列表
 * 
 *
 */
public class ExamUnitEntity {
	String count;
	/**
	 * sucesscount, allcount and useallcount are independent strings; none is derived from itemlist
	 * or from the others.
	 */
	String sucesscount;
	String allcount;
	String useallcount;
	String useaday;// 用时
	String coursename;
	String ration;//合格率
	String examguid;//试卷guid
	String type;//试卷类型

	/**
	 * Kept by reference, so its size need not match count.
	 */
	private List<ExamUnitItem> itemlist;

	public String getCount() {
		return count;
	}

	public List<ExamUnitItem> getItemlist() {
		return itemlist;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setItemlist(List<ExamUnitItem> itemlist) {
		this.itemlist = itemlist;
	}

	public String getAllcount() {
		return allcount;
	}

	public String getUseallcount() {
		return useallcount;
	}

	public String getUseaday() {
		return useaday;
	}

	public void setAllcount(String allcount) {
		this.allcount = allcount;
	}

	public void setUseallcount(String useallcount) {
		this.useallcount = useallcount;
	}

	public void setUseaday(String useaday) {
		this.useaday = useaday;
	}

	public String getCoursename() {
		return coursename;
	}

	public void setCoursename(String coursename) {
		this.coursename = coursename;
	}

	public String getRation()
	{
		return ration;
	}

	public void setRation(String ration)
	{
		this.ration = ration;
	}

	public String getType()
	{
		return type;
	}

	public String getExamguid()
	{
		return examguid;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setExamguid(String examguid)
	{
		this.examguid = examguid;
	}

	/**
	 * The sucesscount pair sits last, apart from the other count accessors, and behaves the same
	 * way.
	 */
	public String getSucesscount() {
		return sucesscount;
	}

	public void setSucesscount(String sucesscount) {
		this.sucesscount = sucesscount;
	}

}
