/*
 * Holds six strings with plain getters and setters: name, date, guid, satus, usetime and
 * paperguid.
 */
package com.meldaria.train.entity;

public class MyExamItem {
	 String name ;
	 String date ;
	 /**
	  * guid and paperguid are separate values. date and usetime are text, so any date arithmetic
	  * or time sum needs parsing first.
	  */
	 String guid ;
	 String satus ;
	 String usetime ;
	 String paperguid ;
	public String getName() {
		return name;
	}
	public String getDate() {
		return date;
	}
	public String getGuid() {
		return guid;
	}
	public String getSatus() {
		return satus;
	}
	public String getUsetime() {
		return usetime;
	}
	public String getPaperguid() {
		return paperguid;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public void setSatus(String satus) {
		this.satus = satus;
	}
	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}
	public void setPaperguid(String paperguid) {
		this.paperguid = paperguid;
	}
	
}
