/*
 * Holds four account and bank text fields plus a status and message pair. Each field passes
 * straight through its getter and setter.
 */
package com.meldaria.train.entity;

/**
 * 提现页
 * 
 *
 */
public class CashEntity {
	String account;
	String name;
	String bankname;
	String banknum;

	/**
	 * Status and message sit apart from the account data and are set independently, and nothing
	 * here ties one to the other.
	 */
	String status;
	String messge;

	public String getAccount() {
		return account;
	}

	public String getName() {
		return name;
	}

	public String getBankname() {
		return bankname;
	}

	public String getBanknum() {
		return banknum;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public void setBanknum(String banknum) {
		this.banknum = banknum;
	}

	public String getStatus() {
		return status;
	}

	public String getMessge() {
		return messge;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setMessge(String messge) {
		this.messge = messge;
	}

}
