/*
 * Holds a result string and a guid as private fields, so unlike SaveReadTimeResponseEntity's
 * package-private fields they are reachable only through the getters and setters.
 */
package com.meldaria.train.entity;

public class SubmentExamResponseEntity {
   private String result;
   private String guid;
public String getResult() {
	return result;
}
public String getGuid() {
	return guid;
}
public void setResult(String result) {
	this.result = result;
}
public void setGuid(String guid) {
	this.guid = guid;
}
   
}
