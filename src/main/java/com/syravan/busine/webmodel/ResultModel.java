/*
 * One chart entry with a name and a count; count defaults to 0.
 */
package com.syravan.busine.webmodel;

/**
 * 图表的一项：名称与数量
 */
public class ResultModel {
	private String name;
	private int count;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
