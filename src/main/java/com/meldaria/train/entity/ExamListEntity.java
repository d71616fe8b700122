/*
 * Holds a count with two lists, EnterpriseExamItem items and TagItem tags. Each list is stored by
 * reference and is null until set.
 */
package com.meldaria.train.entity;

import java.util.List;

public class ExamListEntity {
	String count;
	List<EnterpriseExamItem> items; 
	List<TagItem> tags;

	public String getCount() {
		return count;
	}

	public List<EnterpriseExamItem> getItems() {
		return items;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setItems(List<EnterpriseExamItem> items) {
		this.items = items;
	}

	public List<TagItem> getTags() {
		return tags;
	}

	public void setTags(List<TagItem> tags) {
		this.tags = tags;
	}

}
