package com.syravan.busine.persistence;

/**
 * 事件相关Dao
 * 
 */
public interface BusineMapper{


	
}
