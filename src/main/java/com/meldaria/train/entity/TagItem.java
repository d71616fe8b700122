/*
 * Wraps a single tag string with a getter and setter, and the value is null until set.
 */
package com.meldaria.train.entity;

/**
 * 行业中的领域列表
 *
 */
public class TagItem {
	
    String tag;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
