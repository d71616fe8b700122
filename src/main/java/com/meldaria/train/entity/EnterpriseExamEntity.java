/*
 * Pairs a count string with an EnterpriseItem list. Both fields are visible across the package and
 * are stored exactly as set.
 */
package com.meldaria.train.entity;

import java.util.List;

public class EnterpriseExamEntity {
	String count;
	List<EnterpriseItem> items;

	public String getCount() {
		return count;
	}

	public List<EnterpriseItem> getItems() {
		return items;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setItems(List<EnterpriseItem> items) {
		this.items = items;
	}

}
