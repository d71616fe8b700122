/*
 * Wraps a single VerifyOrderEntity under a property named response.
 */
package com.meldaria.train.entity;

public class VerifyOrderJson {
 private VerifyOrderEntity response;

public VerifyOrderEntity getResponse() {
	return response;
}

public void setResponse(VerifyOrderEntity response) {
	this.response = response;
}
}
