/*
 * Holds one url string through a plain getter and setter, nothing more.
 */
package com.meldaria.train.entity;

public class ImageItem {
	String url ;
	
	public String getUrl(){
		return url ;
	}
	public void setUrl(String url){
		this.url = url ;
	}
}
