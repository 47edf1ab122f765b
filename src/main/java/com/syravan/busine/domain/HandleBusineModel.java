/*
 * Holds three strings as a plain bean with no logic: the last handler's name, handleView and
 * handleUrl.
 */
package com.syravan.busine.domain;

public class HandleBusineModel {
	private String lastHandleUserNm;
	private String handleView;
	private String handleUrl;
	
	public String getLastHandleUserNm() {
		return lastHandleUserNm;
	}
	public void setLastHandleUserNm(String lastHandleUserNm) {
		this.lastHandleUserNm = lastHandleUserNm;
	}
	public String getHandleView() {
		return handleView;
	}
	public void setHandleView(String handleView) {
		this.handleView = handleView;
	}
	public String getHandleUrl() {
		return handleUrl;
	}
	public void setHandleUrl(String handleUrl) {
		this.handleUrl = handleUrl;
	}
	
}
