/*
 * Plain bean with one result string, null until setResult runs.
 */
package com.meldaria.train.entity;

public class FeedBackEntity {
	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
