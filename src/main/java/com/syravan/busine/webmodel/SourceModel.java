/*
 * Pairs an origin name with an int count. Because count is a primitive, it is 0 rather than null
 * when unset.
 */
package com.syravan.busine.webmodel;

public class SourceModel {
	private String orginName;
	private int count;
	
	public String getOrginName() {
		return orginName;
	}
	public void setOrginName(String orginName) {
		this.orginName = orginName;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}

	
}
