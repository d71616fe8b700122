/*
 * Carries a result string and a guid as plain fields with getters and setters.
 */
package com.meldaria.train.entity;

public class SaveReadTimeResponseEntity {
  /**
   * Stored as text with no boolean conversion, so a value other than the two listed is kept as is.
   */
  String result;//结果：yes no
  String guid;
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
