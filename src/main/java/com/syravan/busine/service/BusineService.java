/*
 * Service for business records, with the generic queries inherited from BaseService. Merit review
 * converts the submitted model into a parameter map and adds the reviewer and statement id before
 * updating.
 */
package com.syravan.busine.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syravan.base.service.BaseService;
import com.syravan.busine.persistence.BusineMapper;
import com.syravan.busine.webmodel.BusineWebModel;

import org.springframework.stereotype.Service;

/**
 * 业务受理相关
 */
@Service
public class BusineService extends BaseService {

	/**
	 * 记录审核人对业务办理的绩效考核
	 * @param model 业务编号、绩效与审核意见
	 * @param userName 审核人
	 * @return 更新的行数
	 */
	public Integer handleMeritUpdata(BusineWebModel model, String userName) {
		// The model's three bean properties become the statement parameters.
		JSONObject map = (JSONObject) JSON.toJSON(model);
		map.put("meritUser", userName);
		// The id is the mapper's fully qualified name plus ".updateMerit", so moving or renaming
		// BusineMapper changes it.
		map.put("sqlid", BusineMapper.class.getName() + ".updateMerit");
		// Returns the number of rows updated; the controller test expects a failure reply for an
		// unknown busineId.
		return update(map);
	}
}
