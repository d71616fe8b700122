/*
 * Pairs a category count with a list of CategoryItem, and each is set and read on its own.
 */
package com.meldaria.train.entity;

import java.util.List;

/**
 * 类别列表
 *
 */
public class NewCategoryEntity {
		/**
		 * Never checked against items.size(), so the two can disagree.
		 */
		String count ; //类别数量
		private List<CategoryItem> items; 
		public String getCount() {
			return count;
		}
		public List<CategoryItem> getItems() {
			return items;
		}
		public void setCount(String count) {
			this.count = count;
		}
		public void setItems(List<CategoryItem> items) {
			this.items = items;
		}
		

}
