/*
 * Wraps a SaveReadTimeResponseEntity as its single response field, which is null until setResponse
 * is called.
 */
package com.meldaria.train.entity;

public class SaveReadTimeJson {
	private SaveReadTimeResponseEntity response;

	public SaveReadTimeResponseEntity getResponse() {
		return response;
	}

	public void setResponse(SaveReadTimeResponseEntity response) {
		this.response = response;
	}
}
