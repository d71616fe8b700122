/*
 * Wraps a SubmentExamResponseEntity as its single response field, which stays null until
 * setResponse is called.
 */
package com.meldaria.train.entity;

public class SubmentExamJson {
  private SubmentExamResponseEntity response;

public SubmentExamResponseEntity getResponse() {
	return response;
}

public void setResponse(SubmentExamResponseEntity response) {
	this.response = response;
}
  
}
