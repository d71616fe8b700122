/*
 * Holds a papername and several scoring text fields plus a list of ExamAnlysisItem entries, with
 * one accessor pair per field. No value is computed here: totals and rates arrive already formed
 * and are returned exactly as stored.
 */
package com.meldaria.train.entity;

import java.util.List;

public class ExamAnalysisEntity {
	String count;
	String papername;

	String manfen;// 满分
	String usetiome;// 总共用时
	String defen;// 得分
	/**
	 * right and ration are separate fields, and nothing here derives either from defen, manfen or
	 * the error counts, so they can disagree if set inconsistently.
	 */
	String right;// 正确率
	String wudati;// 误答题数
	String ration;// 得分率
	String error;// 错题数

	/**
	 * Held by reference, and count is not tied to this list's size.
	 */
	private List<ExamAnlysisItem> items;

	public String getPapername() {
		return papername;
	}

	public String getManfen() {
		return manfen;
	}

	public String getUsetiome() {
		return usetiome;
	}

	public String getDefen() {
		return defen;
	}

	public String getRight() {
		return right;
	}

	public String getWudati() {
		return wudati;
	}

	public String getRation() {
		return ration;
	}

	public String getError() {
		return error;
	}

	public String getCount() {
		return count;
	}

	public List<ExamAnlysisItem> getItems() {
		return items;
	}

	public void setPapername(String papername) {
		this.papername = papername;
	}

	public void setManfen(String manfen) {
		this.manfen = manfen;
	}

	public void setUsetiome(String usetiome) {
		this.usetiome = usetiome;
	}

	public void setDefen(String defen) {
		this.defen = defen;
	}

	public void setRight(String right) {
		this.right = right;
	}

	public void setWudati(String wudati) {
		this.wudati = wudati;
	}

	public void setRation(String ration) {
		this.ration = ration;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setItems(List<ExamAnlysisItem> items) {
		this.items = items;
	}

}
