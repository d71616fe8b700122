/*
 * Carries flat string fields in several groups: three people name-and-text pairs, a path photo, a
 * block of base_ values, and four numbered job blocks. Each job block pairs descriptive strings
 * with a list of ChuXueCourseItem entries, and every field has a getter and setter that only read
 * or assign it. The numbered groups are separate named fields rather than arrays, so code that
 * walks them must call each numbered accessor in turn. A block that is never filled simply leaves
 * its fields null.
 */
package com.meldaria.train.entity;

import java.util.List;

public class LearnCourse {
	/**
	 * People pairs run from 01 to 03 only, while job blocks run to 04. A name and its text share
	 * the same two-digit suffix.
	 */
	String  people_name01 ;
	String  people_text01 ;
	String  people_name02 ;
	String  people_text02 ;
	String  people_name03 ;
	String  people_text03 ;
	
	String  path_photo ; 
/**
 * base_price and base_sealprice are separate strings with no relation enforced. base_count is text
 * rather than a number, so callers must parse it before comparing or adding.
 */
String  base_name ;
String  base_photo ;
String  base_tag ;
String  base_count ;
String  base_service ;
String  base_price ;
String  base_sealprice ;
String  base_guid ;
/**
 * In block 01, have01, the five job_*01 strings and items01 form one group. Blocks 02 to 04 repeat
 * this layout with their own suffix, and using a mismatched suffix quietly reads another block's
 * data.
 */
String  have01 ;
String  job_name01 ;
String  job_photo01 ;
String  job_count01 ;
String  job_date01 ;
String  job_service01 ;
/**
 * The list setters keep the caller's reference, so items01 and the list passed in are the same
 * object. Later edits to either one are visible through getItems01.
 */
private List<ChuXueCourseItem> items01 ; 
/**
 * Block 02 is independent of block 01; nothing copies values or defaults between blocks.
 */
String  have02 ;
String  job_name02 ;
String  job_photo02 ;
String  job_count02 ;
String  job_date02 ;
String  job_service02 ;
private List<ChuXueCourseItem> items02 ; 
/**
 * In block 03, job_count03 and the size of items03 are not linked, so a count of "5" can sit
 * beside a list of any length.
 */
String  have03 ;
String  job_name03 ;
String  job_photo03 ;
String  job_count03 ;
String  job_date03 ;
String  job_service03 ;
private List<ChuXueCourseItem> items03 ; 
/**
 * Block 04 is the last. A fifth block would need seven new fields, plus a getter and setter for
 * each one.
 */
String  have04 ;
String  job_name04 ;
String  job_photo04 ;
String  job_count04 ;
String  job_date04 ;
String  job_service04 ;
private List<ChuXueCourseItem> items04 ; 

	/**
	 * Getters return fields exactly as stored. An unset field yields null, and calling a getItems
	 * method on an unset block yields null rather than an empty list.
	 */
	public String getPeople_name01() {
	return people_name01;
}
public String getPeople_text01() {
	return people_text01;
}
public String getPeople_name02() {
	return people_name02;
}
public String getPeople_text02() {
	return people_text02;
}
public String getPeople_name03() {
	return people_name03;
}
public String getPeople_text03() {
	return people_text03;
}
public String getPath_photo() {
	return path_photo;
}
public String getBase_name() {
	return base_name;
}
public String getBase_photo() {
	return base_photo;
}
public String getBase_tag() {
	return base_tag;
}
public String getBase_count() {
	return base_count;
}
public String getBase_service() {
	return base_service;
}
public String getBase_price() {
	return base_price;
}
public String getBase_sealprice() {
	return base_sealprice;
}
public String getBase_guid() {
	return base_guid;
}
/**
 * have01 is a string, so any test on its value is a text comparison made by the caller; this class
 * gives the value no meaning.
 */
public String getHave01() {
	return have01;
}
public String getJob_name01() {
	return job_name01;
}
public String getJob_photo01() {
	return job_photo01;
}
public String getJob_count01() {
	return job_count01;
}
public String getJob_date01() {
	return job_date01;
}
public String getJob_service01() {
	return job_service01;
}
public List<ChuXueCourseItem> getItems01() {
	return items01;
}
public String getHave02() {
	return have02;
}
public String getJob_name02() {
	return job_name02;
}
public String getJob_photo02() {
	return job_photo02;
}
public String getJob_count02() {
	return job_count02;
}
public String getJob_date02() {
	return job_date02;
}
public String getJob_service02() {
	return job_service02;
}
public List<ChuXueCourseItem> getItems02() {
	return items02;
}
public String getHave03() {
	return have03;
}
public String getJob_name03() {
	return job_name03;
}
public String getJob_photo03() {
	return job_photo03;
}
public String getJob_count03() {
	return job_count03;
}
public String getJob_date03() {
	return job_date03;
}
public String getJob_service03() {
	return job_service03;
}
public List<ChuXueCourseItem> getItems03() {
	return items03;
}
public String getHave04() {
	return have04;
}
public String getJob_name04() {
	return job_name04;
}
public String getJob_photo04() {
	return job_photo04;
}
public String getJob_count04() {
	return job_count04;
}
public String getJob_date04() {
	return job_date04;
}
public String getJob_service04() {
	return job_service04;
}
public List<ChuXueCourseItem> getItems04() {
	return items04;
}
/**
 * Setters assign without checks, and passing null clears a field. The order of setter calls does
 * not matter, because no setter reads any other field.
 */
public void setPeople_name01(String people_name01) {
	this.people_name01 = people_name01;
}
public void setPeople_text01(String people_text01) {
	this.people_text01 = people_text01;
}
public void setPeople_name02(String people_name02) {
	this.people_name02 = people_name02;
}
public void setPeople_text02(String people_text02) {
	this.people_text02 = people_text02;
}
public void setPeople_name03(String people_name03) {
	this.people_name03 = people_name03;
}
public void setPeople_text03(String people_text03) {
	this.people_text03 = people_text03;
}
public void setPath_photo(String path_photo) {
	this.path_photo = path_photo;
}
public void setBase_name(String base_name) {
	this.base_name = base_name;
}
public void setBase_photo(String base_photo) {
	this.base_photo = base_photo;
}
public void setBase_tag(String base_tag) {
	this.base_tag = base_tag;
}
public void setBase_count(String base_count) {
	this.base_count = base_count;
}
public void setBase_service(String base_service) {
	this.base_service = base_service;
}
public void setBase_price(String base_price) {
	this.base_price = base_price;
}
public void setBase_sealprice(String base_sealprice) {
	this.base_sealprice = base_sealprice;
}
public void setBase_guid(String base_guid) {
	this.base_guid = base_guid;
}
public void setHave01(String have01) {
	this.have01 = have01;
}
public void setJob_name01(String job_name01) {
	this.job_name01 = job_name01;
}
public void setJob_photo01(String job_photo01) {
	this.job_photo01 = job_photo01;
}
public void setJob_count01(String job_count01) {
	this.job_count01 = job_count01;
}
public void setJob_date01(String job_date01) {
	this.job_date01 = job_date01;
}
public void setJob_service01(String job_service01) {
	this.job_service01 = job_service01;
}
public void setItems01(List<ChuXueCourseItem> items01) {
	this.items01 = items01;
}
public void setHave02(String have02) {
	this.have02 = have02;
}
public void setJob_name02(String job_name02) {
	this.job_name02 = job_name02;
}
public void setJob_photo02(String job_photo02) {
	this.job_photo02 = job_photo02;
}
public void setJob_count02(String job_count02) {
	this.job_count02 = job_count02;
}
public void setJob_date02(String job_date02) {
	this.job_date02 = job_date02;
}
public void setJob_service02(String job_service02) {
	this.job_service02 = job_service02;
}
public void setItems02(List<ChuXueCourseItem> items02) {
	this.items02 = items02;
}
public void setHave03(String have03) {
	this.have03 = have03;
}
public void setJob_name03(String job_name03) {
	this.job_name03 = job_name03;
}
public void setJob_photo03(String job_photo03) {
	this.job_photo03 = job_photo03;
}
public void setJob_count03(String job_count03) {
	this.job_count03 = job_count03;
}
public void setJob_date03(String job_date03) {
	this.job_date03 = job_date03;
}
public void setJob_service03(String job_service03) {
	this.job_service03 = job_service03;
}
public void setItems03(List<ChuXueCourseItem> items03) {
	this.items03 = items03;
}
public void setHave04(String have04) {
	this.have04 = have04;
}
public void setJob_name04(String job_name04) {
	this.job_name04 = job_name04;
}
public void setJob_photo04(String job_photo04) {
	this.job_photo04 = job_photo04;
}
public void setJob_count04(String job_count04) {
	this.job_count04 = job_count04;
}
public void setJob_date04(String job_date04) {
	this.job_date04 = job_date04;
}
public void setJob_service04(String job_service04) {
	this.job_service04 = job_service04;
}
public void setItems04(List<ChuXueCourseItem> items04) {
	this.items04 = items04;
}
	
}
