package com.syravan.busine.persistence;

/**
 * 字典相关Dao
 * 
 */
public interface DictMapper{

}
