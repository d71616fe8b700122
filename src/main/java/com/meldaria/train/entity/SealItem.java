/*
 * Bean of three String properties with getter and setter pairs, each null until set.
 */
package com.meldaria.train.entity;

public class SealItem {
	/**
	 * income is text; parse it before summing.
	 */
	private String income;
	private String date;
	private String username;

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
