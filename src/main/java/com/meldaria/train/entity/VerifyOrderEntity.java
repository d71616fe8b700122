/*
 * A mutable record of one order's details, all held as Strings: order and service numbers,
 * account, course data, teacher and service text, price, and the appid and rsa values. The fields
 * have no access modifier, so classes in this package can read them directly as well as through
 * the getter and setter pairs. Nothing is parsed or validated, and every field is null until it is
 * set.
 */
package com.meldaria.train.entity;

/**
 * Accessor pairs appear in groups rather than one per field in order. Any field added later needs
 * both a getter and a setter to be reachable from outside the package.
 */
public class VerifyOrderEntity {
	
	/**
	 * The status is kept as free text; the class defines no allowed values.
	 */
	String status;
	String ordernum;
	String account;
	String coursename;
	String photo;
	String guid;
	String brief;
	String appid;
	/**
	 * The rsa and appid values are stored and returned exactly as set; this class neither uses nor
	 * transforms them.
	 */
	String rsa;
	String serviceordernum;
	/**
	 * The count is a String, so a caller doing arithmetic must parse it. For example, "3" parses
	 * to 3, while null or "" fails with Integer.parseInt.
	 */
	String servicecount;
	String courseservice;
	String coursedate;
	String teachname;
	String servicecontent;
	String wxnum;
	String coursegc;
	String method;
	String fdmethod;
	/**
	 * The price is also a String, so no numeric format or precision is kept here.
	 */
	String sealprice;
	
	
	/**
	 * Each getter returns its field as it stands, which is null if the field was never set.
	 */
	public String getStatus() {
		return status;
	}
	public String getOrdernum() {
		return ordernum;
	}
	public String getAccount() {
		return account;
	}
	public String getCoursename() {
		return coursename;
	}
	public String getPhoto() {
		return photo;
	}
	public String getGuid() {
		return guid;
	}
	public String getBrief() {
		return brief;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setCoursename(String coursename) {
		this.coursename = coursename;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getRsa() {
		return rsa;
	}
	public void setRsa(String rsa) {
		this.rsa = rsa;
	}
	public String getServiceordernum() {
		return serviceordernum;
	}
	public String getServicecount() {
		return servicecount;
	}
	public String getCourseservice() {
		return courseservice;
	}
	public String getCoursedate() {
		return coursedate;
	}
	public String getTeachname() {
		return teachname;
	}
	public String getServicecontent() {
		return servicecontent;
	}
	public String getWxnum() {
		return wxnum;
	}
	public void setServiceordernum(String serviceordernum) {
		this.serviceordernum = serviceordernum;
	}
	public void setServicecount(String servicecount) {
		this.servicecount = servicecount;
	}
	public void setCourseservice(String courseservice) {
		this.courseservice = courseservice;
	}
	public void setCoursedate(String coursedate) {
		this.coursedate = coursedate;
	}
	public void setTeachname(String teachname) {
		this.teachname = teachname;
	}
	public void setServicecontent(String servicecontent) {
		this.servicecontent = servicecontent;
	}
	public void setWxnum(String wxnum) {
		this.wxnum = wxnum;
	}
	public String getCoursegc() {
		return coursegc;
	}
	public String getMethod() {
		return method;
	}
	public String getFdmethod() {
		return fdmethod;
	}
	public void setCoursegc(String coursegc) {
		this.coursegc = coursegc;
	}
	public void setMethod(String method) {
		this.method = method;
	}
	public void setFdmethod(String fdmethod) {
		this.fdmethod = fdmethod;
	}
	public String getSealprice() {
		return sealprice;
	}
	public void setSealprice(String sealprice) {
		this.sealprice = sealprice;
	}
	
}
