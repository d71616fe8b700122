/*
 * Bean with status and key strings; both null until set, with no check on either.
 */
package com.meldaria.train.entity;

public class RegisterEntity {
	private String status;
	private String key;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
