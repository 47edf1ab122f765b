/*
 * Form bean holding the business id, the merit score and the review text that BusineService turns
 * into update parameters.
 */
package com.syravan.busine.webmodel;

/**
 * 绩效考核的提交内容
 */
public class BusineWebModel {
	private String busineId;
	private String merit;
	private String meritView;

	public String getBusineId() {
		return busineId;
	}
	public void setBusineId(String busineId) {
		this.busineId = busineId;
	}
	public String getMerit() {
		return merit;
	}
	public void setMerit(String merit) {
		this.merit = merit;
	}
	public String getMeritView() {
		return meritView;
	}
	public void setMeritView(String meritView) {
		this.meritView = meritView;
	}
}
