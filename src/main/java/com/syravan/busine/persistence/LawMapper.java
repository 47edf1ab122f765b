package com.syravan.busine.persistence;

/**
 * 执法相关Dao
 * 
 */
public interface LawMapper{

}
