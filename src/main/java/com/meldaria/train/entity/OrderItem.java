/*
 * Bean of seven String properties with getter and setter pairs; no setter validates its value, and
 * every field is null until set.
 */
package com.meldaria.train.entity;

public class OrderItem {
	private String name;
	private String date;
	/**
	 * account is text, so any amount needs parsing before arithmetic.
	 */
	private String account;
	private String status;
	private String order;
	/**
	 * guid and id are separate fields; setting one never fills the other.
	 */
	private String guid;
	private String id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
