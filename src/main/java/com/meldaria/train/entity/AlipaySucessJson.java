/*
 * Wraps one response object in a single field, which is null until setResponse stores a value.
 */
package com.meldaria.train.entity;

/**
 * 支付宝充值成功返回
 * 
 *
 */
public class AlipaySucessJson {
	private AlipaySucessResponse response;

	public AlipaySucessResponse getResponse() {
		return response;
	}

	public void setResponse(AlipaySucessResponse response) {
		this.response = response;
	}

}
