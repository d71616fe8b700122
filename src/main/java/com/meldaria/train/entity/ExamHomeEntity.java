/*
 * Plain bean holding a single type string, null until set.
 */
package com.meldaria.train.entity;

public class ExamHomeEntity {
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
