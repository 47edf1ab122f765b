/*
 * A plain bean holding the signed-in user's id, name and job. LoginController stores one in the
 * session and SecurityUtil casts the "user" attribute back to this type.
 */
package com.syravan.base.domain;

import java.io.Serializable;

/**
 * 系统用户，登录后存于会话的 "user" 中
 */
public class SysUsers implements Serializable {
	/**
	 * Serializable because the object is kept as an HTTP session attribute.
	 */
	private static final long serialVersionUID = 1L;
	private String userId;
	private String userName;
	private String userJob;

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserJob() {
		return userJob;
	}
	public void setUserJob(String userJob) {
		this.userJob = userJob;
	}
}
