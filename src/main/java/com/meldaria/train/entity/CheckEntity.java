/*
 * Records one overall checkpass value, four brief and pass pairs for text, video, self and work,
 * and two guids. Every field is a String that defaults to null, and each getter returns exactly
 * what its setter last stored.
 */
package com.meldaria.train.entity;

public class CheckEntity {
	/**
	 * Set independently of the four pass fields below, so changing one does not update the others.
	 */
	String checkpass;

	/**
	 * Each brief field sits beside the pass field of the same group, but the two are stored
	 * separately.
	 */
	String textbrief;
	String textpass;

	String videobrief;
	String videopass;

	String selfbrief;
	String selfpass;

	String workbrief;
	String workpass;

	/**
	 * selfguid and workguid pair with the self and work groups by name only, and no code here
	 * relates them.
	 */
	String selfguid;
	String workguid;

	public String getCheckpass() {
		return checkpass;
	}

	public String getTextpass() {
		return textpass;
	}

	public String getTextbrief() {
		return textbrief;
	}

	public String getVideopass() {
		return videopass;
	}

	public String getVideobrief() {
		return videobrief;
	}

	public String getSelfpass() {
		return selfpass;
	}

	public String getSelfbrief() {
		return selfbrief;
	}

	public String getWorkpass() {
		return workpass;
	}

	public String getWorkbrief() {
		return workbrief;
	}

	public String getSelfguid() {
		return selfguid;
	}

	public String getWorkguid() {
		return workguid;
	}

	public void setCheckpass(String checkpass) {
		this.checkpass = checkpass;
	}

	public void setTextpass(String textpass) {
		this.textpass = textpass;
	}

	public void setTextbrief(String textbrief) {
		this.textbrief = textbrief;
	}

	public void setVideopass(String videopass) {
		this.videopass = videopass;
	}

	public void setVideobrief(String videobrief) {
		this.videobrief = videobrief;
	}

	public void setSelfpass(String selfpass) {
		this.selfpass = selfpass;
	}

	public void setSelfbrief(String selfbrief) {
		this.selfbrief = selfbrief;
	}

	public void setWorkpass(String workpass) {
		this.workpass = workpass;
	}

	public void setWorkbrief(String workbrief) {
		this.workbrief = workbrief;
	}

	public void setSelfguid(String selfguid) {
		this.selfguid = selfguid;
	}

	public void setWorkguid(String workguid) {
		this.workguid = workguid;
	}

}
