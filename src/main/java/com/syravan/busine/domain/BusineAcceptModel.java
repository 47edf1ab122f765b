/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.syravan.busine.domain;

public class BusineAcceptModel {

}
