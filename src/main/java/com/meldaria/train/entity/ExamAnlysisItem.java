/*
 * Holds one entry's guid, sort and error values as strings, each read and written through a plain
 * accessor pair.
 */
package com.meldaria.train.entity;

public class ExamAnlysisItem {
	String guid;
	String sort;
	String error;

	public String getGuid() {
		return guid;
	}

	public String getSort() {
		return sort;
	}

	public String getError() {
		return error;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setError(String error) {
		this.error = error;
	}

}
