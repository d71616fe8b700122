/*
 * Holds a count, guid, name and current value with a list of ExamInofItem results. All are stored
 * and returned as given.
 */
package com.meldaria.train.entity;

import java.util.List;

/**
 * 题库列表
 * 
 *
 */
public class ExamInfoListEntity {
	String count;
	String guid;
	String name;
	/**
	 * current is a separate string, and nothing here checks it against count or against the size
	 * of the result list.
	 */
	String current;

	private List<ExamInofItem> result;

	public String getName() {
		return name;
	}

	public String getGuid() {
		return guid;
	}

	public String getCount() {
		return count;
	}

	public List<ExamInofItem> getResult() {
		return result;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setResult(List<ExamInofItem> result) {
		this.result = result;
	}

	public String getCurrent() {
		return current;
	}

	public void setCurrent(String current) {
		this.current = current;
	}

}
