/*
 * Gathers a count string, five item lists and three image strings, each with a plain getter and
 * setter.
 */
package com.meldaria.train.entity;

import java.util.List;

public class MainEntity {
	String count ;
	
	public String getCount() {
		return count;
	}

	/**
	 * jpkecitems and zxjcitems share the NewCourseItem type, so a list for one can be passed to
	 * the other's setter. specilaitems and shaoeritems each use their own element type.
	 */
	List<JszlItem> specilaitems ;
	List<BaseCourseItem> shaoeritems ;//少而精课程
	
	public List<JszlItem> getSpecilaitems() {
		return specilaitems;
	}
	String pythonimg ;
	
	public String getPythonimg() {
		return pythonimg;
	}
	
	List<NewCourseItem> jpkecitems ; //精品课程
	
	List<NewCourseItem> zxjcitems ;//最新精彩课程
	
public List<NewCourseItem> getJpkecitems() {
	return jpkecitems;
}
public String getJavaimg() {
	return javaimg;
}
public void setCount(String count) {
	this.count = count;
}

public void setSpecilaitems(List<JszlItem> specilaitems) {
	this.specilaitems = specilaitems;
}
public void setPythonimg(String pythonimg) {
	this.pythonimg = pythonimg;
}

public void setJpkecitems(List<NewCourseItem> jpkecitems) {
	this.jpkecitems = jpkecitems;
}
public void setJavaimg(String javaimg) {
	this.javaimg = javaimg;
}
public List<TkItem> getTkitems() {
	return tkitems;
}
public String getSfimg() {
	return sfimg;
}
public void setTkitems(List<TkItem> tkitems) {
	this.tkitems = tkitems;
}
public void setSfimg(String sfimg) {
	this.sfimg = sfimg;
}
/**
 * These fields are declared after the methods that use them. Java allows this, so their placement
 * has no effect on behaviour.
 */
List<TkItem> tkitems ; //推荐题库
String javaimg ;
String sfimg ;

public List<BaseCourseItem> getShaoeritems() {
	return shaoeritems;
}
public void setShaoeritems(List<BaseCourseItem> shaoeritems) {
	this.shaoeritems = shaoeritems;
}
public List<NewCourseItem> getZxjcitems() {
	return zxjcitems;
}
public void setZxjcitems(List<NewCourseItem> zxjcitems) {
	this.zxjcitems = zxjcitems;
}



}
