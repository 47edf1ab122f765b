/*
 * Counts water-quality records for the current month. It passes a date range and the getTotalCount
 * statement id to the selectList it inherits from BaseService.
 */
package com.syravan.busine.service;

import com.alibaba.fastjson.JSONObject;
import com.syravan.base.service.BaseService;
import com.syravan.base.util.DateUtil;
import com.syravan.busine.persistence.WaterQualityMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WaterQualityService extends BaseService {

	@Autowired
	private BusineService busineService;
	
	public List<Integer> getWorkBeanchCount(){
		JSONObject param=new JSONObject();
		// stm and etm come from DateUtil's first-day and last-day helpers for the current month,
		// and the named statement receives them as parameters.
		param.put("stm", DateUtil.getMonthFistDay());
		param.put("etm", DateUtil.getMonthLastDay());
		param.put("sqlid",WaterQualityMapper.class.getName()+'.'+"getTotalCount");
		return selectList(param);
	}
}
