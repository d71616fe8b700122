/*
 * Holds five private text fields for one user record. Each setter stores its value unchanged, each
 * getter returns it, and nothing is validated.
 */
package com.meldaria.train.entity;

public class BaseUserEntity {
	private String name;
	private String headphoto;
	/**
	 * Kept as a String, so any caller that needs a number must parse it itself. It is null until
	 * set.
	 */
	private String count;
	private String sucess;
	private String guid;

	public void setSucess(String sucess) {
		this.sucess = sucess;
	}

	public String getSucess() {
		return sucess;
	}

	public String getName() {
		return name;
	}

	public String getHeadphoto() {
		return headphoto;
	}

	public String getCount() {
		return count;
	}

	public String getGuid() {
		return guid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setHeadphoto(String headphoto) {
		this.headphoto = headphoto;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

}
