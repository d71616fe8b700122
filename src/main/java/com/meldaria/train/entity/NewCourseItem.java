/*
 * Carries one course entry as flat String fields: display text, media paths, identifiers for
 * articles, videos and exams, and two price values, each with a bare getter and setter. Lessons
 * are modelled as numbered field pairs, 1 and 2, rather than a list, so a third lesson would need
 * new fields. Nothing validates the codes held in type, level and course_ty, so any other string
 * is stored unchanged.
 */
package com.meldaria.train.entity;

/**
 * 行程列表 json解析对象
 *
 */
public class NewCourseItem {
   /**
    * Type codes are never checked, so an unlisted value such as "3" is kept as is.
    */
   String type; //1 旅程  2 知识
   /**
    * Level codes stay strings, so ordering them needs a parse first; as text "10" sorts before
    * "9".
    */
   String level; //级别1 幼儿园 2 小学 3 初中  4 高中 5 大专 6 本科 7 研究生  8 博士
   String photo; //课程的照片的guid
   String course_name; //课程名字
   String course_brief; //课程概述
   /**
    * Stored as given; no mapping from code to label happens in this class.
    */
   String course_ty; //归类 YY 语言  QC 情操 YX 营养  TX 体现  CX 出行  JK 健康  XY 心语 CY 创业  SC 生疏 CS 操守  ZN 智能
   String number1; //第一课时再培训（课时数、人数）
   String articlename1; //第一课时名称
   String number2; //第二课时再培训
   String articlename2; //第二课时名称
   String resource_guid; //视频资料的guid
   String videopath; //第一课视频路径
   /**
    * videopath and videopath2 are independent, so setting the first never fills the second, and a
    * course without a second lesson leaves it null unless set.
    */
   String videopath2; //第二课视频路径

String courseguid; //课程主guid ，进入详情用
String articleguid1; //电子书guid
String articleguid2; //电子书2guid
String videoguid1; //视频guid
String videoguid2; //视频2guid
String examguid; //试用题guid
/**
 * Has its own getter and setter, so setting examguid never changes this value or the reverse.
 */
String examguid2; //认证考试guid
/**
 * Both prices are text: compare or subtract them only after parsing, since "100" sorts before "20"
 * as a string.
 */
String price; //指定价
String sealprice; //促销价
public String getType() {
	return type;
}
public String getLevel() {
	return level;
}
public String getPhoto() {
	return photo;
}
public String getCourse_name() {
	return course_name;
}
public String getCourse_brief() {
	return course_brief;
}
public String getCourse_ty() {
	return course_ty;
}
public String getNumber1() {
	return number1;
}
public String getArticlename1() {
	return articlename1;
}
public String getNumber2() {
	return number2;
}
public String getArticlename2() {
	return articlename2;
}
public String getResource_guid() {
	return resource_guid;
}
public String getVideopath() {
	return videopath;
}
public void setType(String type) {
	this.type = type;
}
public void setLevel(String level) {
	this.level = level;
}
public void setPhoto(String photo) {
	this.photo = photo;
}
public void setCourse_name(String course_name) {
	this.course_name = course_name;
}
public void setCourse_brief(String course_brief) {
	this.course_brief = course_brief;
}
public void setCourse_ty(String course_ty) {
	this.course_ty = course_ty;
}
public void setNumber1(String number1) {
	this.number1 = number1;
}
public void setArticlename1(String articlename1) {
	this.articlename1 = articlename1;
}
public void setNumber2(String number2) {
	this.number2 = number2;
}
public void setArticlename2(String articlename2) {
	this.articlename2 = articlename2;
}
public void setResource_guid(String resource_guid) {
	this.resource_guid = resource_guid;
}
public void setVideopath(String videopath) {
	this.videopath = videopath;
}
public String getCourseguid() {
	return courseguid;
}
public void setCourseguid(String courseguid) {
	this.courseguid = courseguid;
}
public String getArticleguid1() {
	return articleguid1;
}
public String getArticleguid2() {
	return articleguid2;
}
public String getVideoguid1() {
	return videoguid1;
}
public String getVideoguid2() {
	return videoguid2;
}
public String getExamguid() {
	return examguid;
}
public void setArticleguid1(String articleguid1) {
	this.articleguid1 = articleguid1;
}
public void setArticleguid2(String articleguid2) {
	this.articleguid2 = articleguid2;
}
public void setVideoguid1(String videoguid1) {
	this.videoguid1 = videoguid1;
}
public void setVideoguid2(String videoguid2) {
	this.videoguid2 = videoguid2;
}
public void setExamguid(String examguid) {
	this.examguid = examguid;
}
public String getVideopath2() {
	return videopath2;
}
public void setVideopath2(String videopath2) {
	this.videopath2 = videopath2;
}
public String getExamguid2() {
	return examguid2;
}
public void setExamguid2(String examguid2) {
	this.examguid2 = examguid2;
}
public String getPrice() {
	return price;
}
public String getSealprice() {
	return sealprice;
}
public void setPrice(String price) {
	this.price = price;
}
public void setSealprice(String sealprice) {
	this.sealprice = sealprice;
}



}
