/*
 * Adds the type code to the inherited name and count, so one chart entry carries code, name and
 * count together.
 */
package com.syravan.busine.domain;

import com.syravan.busine.webmodel.ResultModel;

/**
 * 饼状图的一项：业务类型（字典 BZTP）的代码、名称与数量
 */
public class BusineTypeModel extends ResultModel {
	private String busineType;

	public String getBusineType() {
		return busineType;
	}
	public void setBusineType(String busineType) {
		this.busineType = busineType;
	}
}
