/*
 * Bundles a count with three lists, two of CategoryJPItem and one of SpecialItem. Each list is
 * stored by reference and is null until set.
 */
package com.meldaria.train.entity;

import java.util.List;

public class CategoryEntity {
	String count;
	/**
	 * itemsjp and itemszx share the element type CategoryJPItem, so code written against one list
	 * also accepts the other.
	 */
	private List<CategoryJPItem> itemsjp;
	private List<SpecialItem> itemsspecial;
	private List<CategoryJPItem> itemszx;

	public String getCount() {
		return count;
	}

	public List<CategoryJPItem> getItemsjp() {
		return itemsjp;
	}

	public List<SpecialItem> getItemsspecial() {
		return itemsspecial;
	}

	public List<CategoryJPItem> getItemszx() {
		return itemszx;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setItemsjp(List<CategoryJPItem> itemsjp) {
		this.itemsjp = itemsjp;
	}

	public void setItemsspecial(List<SpecialItem> itemsspecial) {
		this.itemsspecial = itemsspecial;
	}

	public void setItemszx(List<CategoryJPItem> itemszx) {
		this.itemszx = itemszx;
	}

}
