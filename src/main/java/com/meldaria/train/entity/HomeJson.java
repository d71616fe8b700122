/*
 * Wraps a single HomeResponseEntity in the response field, which stays null until setResponse
 * assigns it.
 */
package com.meldaria.train.entity;

public class HomeJson {
      private HomeResponseEntity response ;

	public HomeResponseEntity getResponse() {
		return response;
	}

	public void setResponse(HomeResponseEntity response) {
		this.response = response;
	}
}
