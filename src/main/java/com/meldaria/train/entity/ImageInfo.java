/*
 * Carries one image URL string, imgurl, with a plain getter and setter.
 */
package com.meldaria.train.entity;

public class ImageInfo {
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getImgurl() {
		return imgurl;
	}

	String imgurl ; 

}
