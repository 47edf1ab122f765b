/*
 * Uniform reply body, built only through two factory methods. The class has getters and no
 * setters, so other classes cannot change a reply after it is built.
 */
package com.syravan.base.model;

/**
 * 统一应答：success 表示成败，data 为数据，msg 为失败原因
 */
public class ResponseModel {
	private boolean success;
	private Object data;
	private String msg;

	public static ResponseModel Success(Object data) {
		ResponseModel model = new ResponseModel();
		model.success = true;
		model.data = data;
		return model;
	}

	public static ResponseModel Failure(String msg) {
		// success keeps its default false and data stays null; Success likewise leaves msg null.
		ResponseModel model = new ResponseModel();
		model.msg = msg;
		return model;
	}

	public boolean isSuccess() {
		return success;
	}
	public Object getData() {
		return data;
	}
	public String getMsg() {
		return msg;
	}
}
