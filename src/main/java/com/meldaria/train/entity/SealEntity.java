/*
 * Holds account totals as four String fields plus a list of SealItem records, each with a bare
 * getter and setter and no checks.
 */
package com.meldaria.train.entity;

import java.util.List;

public class SealEntity {
	String account; //账号
	/**
	 * Amounts are text, so adding or comparing cash and balance needs parsing; as strings "9.5"
	 * sorts above "10".
	 */
	String cash; //金额
	String balance; //积分
	/**
	 * Set separately from item, so it can differ from item.size().
	 */
	String count; //记录
	private List<SealItem> item;
	public String getAccount() {
		return account;
	}
	public String getCash() {
		return cash;
	}
	public String getBalance() {
		return balance;
	}
	public String getCount() {
		return count;
	}
	public List<SealItem> getItem() {
		return item;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setCash(String cash) {
		this.cash = cash;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setItem(List<SealItem> item) {
		this.item = item;
	}
	

}
