package com.syravan.busine.persistence;

import com.github.abel533.mapper.Mapper;
import com.syravan.busine.domain.WaterQualityModel;

/**
 * 水质相关Dao
 * 
 */
public interface WaterQualityMapper extends Mapper<WaterQualityModel>{

	
}
