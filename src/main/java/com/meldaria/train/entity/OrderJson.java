/*
 * Wraps an OrderEntity as its single response field, and getResponse returns null until
 * setResponse runs.
 */
package com.meldaria.train.entity;

public class OrderJson {
	private OrderEntity response;
    public OrderEntity getResponse() {
		return response;
	}
    public void setResponse(OrderEntity response) {
		this.response = response;
	}
}
