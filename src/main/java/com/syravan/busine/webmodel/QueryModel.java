/*
 * Declares no fields or methods, so instances carry no query state.
 */
package com.syravan.busine.webmodel;

public class QueryModel {
	
}
