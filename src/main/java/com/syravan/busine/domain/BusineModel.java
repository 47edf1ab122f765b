/*
 * Carries one event record as a mutable bean with a getter and setter per field. Two getters
 * compute their result instead of returning the field as stored. getBusineStatusNm derives a label
 * from busineStatus, and getUrl passes the stored image path through Encodes.getImgStr. Anything
 * that reads the bean through its getters therefore sees these derived values rather than the raw
 * fields.
 */
package com.syravan.busine.domain;

import com.syravan.base.util.Encodes;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class BusineModel {
	private String busineId;
	private String originId;
	private String busineOrigin;
	private String busineType;
	private String busineAddress;
	private Date createTm;
	private Date updateTm;
	private String busineStatus;
	/**
	 * getBusineStatusNm overwrites this field when busineStatus matches a known code. Otherwise it
	 * keeps whatever setBusineStatusNm last stored, which may be null.
	 */
	private String busineStatusNm;
	private String busineUid;
	private String busineUnm;
	private String busineDesc;
	private String handleUserId;
	private String lastHandleUserId;
	private String lastHandleUserNm;
	private Date handleTm;
	private String status;
	private String handleView;
	private String reportUrl;
	/**
	 * Holds a file path; getUrl converts it on every read, and the field itself is never changed.
	 */
	private String url;//图片
	private String handleUserIdOne;
	private String dept;
	private String job;
	
	public String getBusineId() {
		return busineId;
	}
	public void setBusineId(String busineId) {
		this.busineId = busineId;
	}
	public String getOriginId() {
		return originId;
	}
	public void setOriginId(String originId) {
		this.originId = originId;
	}
	public String getBusineOrigin() {
		return busineOrigin;
	}
	public void setBusineOrigin(String busineOrigin) {
		this.busineOrigin = busineOrigin;
	}
	public String getBusineType() {
		return busineType;
	}
	public void setBusineType(String busineType) {
		this.busineType = busineType;
	}
	public String getBusineAddress() {
		return busineAddress;
	}
	public void setBusineAddress(String busineAddress) {
		this.busineAddress = busineAddress;
	}
	public Date getCreateTm() {
		return createTm;
	}
	public void setCreateTm(Date createTm) {
		this.createTm = createTm;
	}
	public String getBusineStatus() {
		return busineStatus;
	}
	public void setBusineStatus(String busineStatus) {
		this.busineStatus = busineStatus;
	}
	public String getBusineUid() {
		return busineUid;
	}
	public void setBusineUid(String busineUid) {
		this.busineUid = busineUid;
	}
	public String getBusineDesc() {
		return busineDesc;
	}
	public void setBusineDesc(String busineDesc) {
		this.busineDesc = busineDesc;
	}
	public String getHandleUserId() {
		return handleUserId;
	}
	public void setHandleUserId(String handleUserId) {
		this.handleUserId = handleUserId;
	}
	public String getLastHandleUserId() {
		return lastHandleUserId;
	}
	public void setLastHandleUserId(String lastHandleUserId) {
		this.lastHandleUserId = lastHandleUserId;
	}
	public Date getHandleTm() {
		return handleTm;
	}
	public void setHandleTm(Date handleTm) {
		this.handleTm = handleTm;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getHandleView() {
		return handleView;
	}
	public void setHandleView(String handleView) {
		this.handleView = handleView;
	}
	public String getBusineUnm() {
		return busineUnm;
	}
	public void setBusineUnm(String busineUnm) {
		this.busineUnm = busineUnm;
	}
	/**
	 * Maps the codes "1" to "5" to fixed labels and writes the label back into busineStatusNm, so
	 * this getter changes state. For example, busineStatus "3" stores and returns 已处理. A blank
	 * status, or an unknown code such as "6", leaves the field untouched, so the previously set
	 * value or null comes back.
	 */
	public String getBusineStatusNm() {
		if(StringUtils.isNotBlank(busineStatus)) {
			switch(busineStatus) {
			case "1":
				busineStatusNm="未处理";
				break;
			case "2":
				busineStatusNm="处理中";
				break;
			case "3":
				busineStatusNm="已处理";
				break;
			case "4":
				busineStatusNm="无效";
				break;
			case "5":
				busineStatusNm="执法";
				break;
			}
		}
		return busineStatusNm;
	}
	public void setBusineStatusNm(String busineStatusNm) {
		this.busineStatusNm = busineStatusNm;
	}
	public String getLastHandleUserNm() {
		return lastHandleUserNm;
	}
	public void setLastHandleUserNm(String lastHandleUserNm) {
		this.lastHandleUserNm = lastHandleUserNm;
	}
	public String getReportUrl() {
		return reportUrl;
	}
	public void setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
	}
	/**
	 * Null and empty paths are returned unchanged and never reach the encoder. Any other path has
	 * its backslashes turned into forward slashes first, so a\b\c.png becomes a/b/c.png, and the
	 * encoder's result is returned instead of the path.
	 */
	public String getUrl() {
		if(url != null && !url.isEmpty()) {
			// The Java literal "\\\\" is the regex for one backslash, so each single backslash is
			// replaced.
			String basePath = url.replaceAll("\\\\", "/");
			return Encodes.getImgStr(basePath);
		}
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	public Date getUpdateTm() {
		return updateTm;
	}
	public void setUpdateTm(Date updateTm) {
		this.updateTm = updateTm;
	}
	public String getHandleUserIdOne() {
		return handleUserIdOne;
	}
	public void setHandleUserIdOne(String handleUserIdOne) {
		this.handleUserIdOne = handleUserIdOne;
	}
	public String getDept() {
		return dept;
	}
	public void setDept(String dept) {
		this.dept = dept;
	}
	public String getJob() {
		return job;
	}
	public void setJob(String job) {
		this.job = job;
	}	
}
