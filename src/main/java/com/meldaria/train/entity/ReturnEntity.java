/*
 * Plain bean holding one status string, null until setStatus runs.
 */
package com.meldaria.train.entity;

public class ReturnEntity {
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
