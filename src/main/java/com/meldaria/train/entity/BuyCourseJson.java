/*
 * Wraps one BuycourseResponseEntity in a single response field, which stays null until setResponse
 * is called.
 */
package com.meldaria.train.entity;

public class BuyCourseJson {
	private BuycourseResponseEntity response;

	public BuycourseResponseEntity getResponse() {
		return response;
	}

	public void setResponse(BuycourseResponseEntity response) {
		this.response = response;
	}

}
