/*
 * Groups workflow records that share one handling time into a single step with a status. The
 * time-axis test reads each handle's user name, handling view and image URL through this type.
 */
package com.syravan.busine.domain;

import java.util.Date;
import java.util.List;

/**
 * 时间轴的一步：同一时间的流程记录及其办理情况
 */
public class TimeAxiesModel {
	private Date handleTm;
	private String status;
	/**
	 * One entry per workflow record that falls on this step's time.
	 */
	private List<HandleBusineModel> handles;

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
	public List<HandleBusineModel> getHandles() {
		return handles;
	}
	public void setHandles(List<HandleBusineModel> handles) {
		this.handles = handles;
	}
}
