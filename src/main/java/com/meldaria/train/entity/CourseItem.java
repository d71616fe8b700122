/*
 * Bean of six String properties with getter and setter pairs; nothing is validated or defaulted,
 * so every field is null until its setter runs.
 */
package com.meldaria.train.entity;

public class CourseItem {
	private String name;
	private String brief;
	private String groupphoto;
	/**
	 * textunit and videounit are separate strings; neither setter touches the other.
	 */
	private String textunit;
	private String videounit;
	private String guid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getGroupphoto() {
		return groupphoto;
	}

	public void setGroupphoto(String groupphoto) {
		this.groupphoto = groupphoto;
	}

	public String getTextunit() {
		return textunit;
	}

	public void setTextunit(String textunit) {
		this.textunit = textunit;
	}

	public String getVideounit() {
		return videounit;
	}

	public void setVideounit(String videounit) {
		this.videounit = videounit;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
