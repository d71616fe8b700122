/*
 * Bean of eleven String properties plus a list of ImageItem, each with a getter and setter; no
 * setter validates or copies its input, and every field, the list included, is null until set.
 */
package com.meldaria.train.entity;

import java.util.List;

public class ExamInofItem {
	private String title;
	/**
	 * Exactly four option fields exist, A to D; an item with more options has nowhere to store
	 * them.
	 */
	private String selectA;
	private String selectB;
	private String selectC;
	private String selectD;
	private String answer;
	private String reason;
	private String type;
	/**
	 * select and answer are separate strings; nothing here compares them.
	 */
	private String select;
	private String star;
	private String noteguid;
	/**
	 * Stays null until setImg runs, so callers check it before iterating.
	 */
	private List<ImageItem> img;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSelectA() {
		return selectA;
	}

	public void setSelectA(String selectA) {
		this.selectA = selectA;
	}

	public String getSelectB() {
		return selectB;
	}

	public void setSelectB(String selectB) {
		this.selectB = selectB;
	}

	public String getSelectC() {
		return selectC;
	}

	public void setSelectC(String selectC) {
		this.selectC = selectC;
	}

	public String getSelectD() {
		return selectD;
	}

	public void setSelectD(String selectD) {
		this.selectD = selectD;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSelect() {
		return select;
	}

	public void setSelect(String select) {
		this.select = select;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getNoteguid() {
		return noteguid;
	}

	public void setNoteguid(String noteguid) {
		this.noteguid = noteguid;
	}

	public List<ImageItem> getImg() {
		return img;
	}

	public void setImg(List<ImageItem> img) {
		this.img = img;
	}
}
