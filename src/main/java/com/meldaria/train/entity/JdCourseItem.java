/*
 * Bean pairing a name with a guid, both strings that stay null until set.
 */
package com.meldaria.train.entity;

public class JdCourseItem {
	private String name;
	private String guid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
