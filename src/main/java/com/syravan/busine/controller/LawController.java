/*
 * Serves GET /law/supervise/getLawDataList by building one JSON parameter map and passing it to
 * the selectList that LawService inherits from BaseService. The map holds fixed paging, the
 * session user's id and the name of the mapper statement to run. The resulting Page is wrapped in
 * ResponseModel.Success.
 */
package com.syravan.busine.controller;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.syravan.base.domain.SysUsers;
import com.syravan.base.model.ResponseModel;
import com.syravan.base.security.util.SecurityUtil;
import com.syravan.busine.persistence.LawMapper;
import com.syravan.busine.service.LawService;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/law/supervise")
public class LawController {

	@Autowired
	private LawService lawService;
	private static final Logger logger = LoggerFactory.getLogger(LawController.class);
	
	@RequestMapping(value = "/getLawDataList", method = RequestMethod.GET)
	public Object getLawDataList(HttpServletRequest request) {
		JSONObject parammap=new JSONObject();
		 // Paging is fixed at page 1 with five rows, and nothing is read from the request, so
		 // every call returns the same first page.
		 parammap.put("pageSize", 5);  
         parammap.put("pageNum", 1); 
         // The user comes from the session attribute "user", not from the request, so the query
         // receives that session user's id.
         SysUsers user=(SysUsers) SecurityUtil.getSessionAttr("user");
         parammap.put("userId", user.getUserId());
         // The statement id is the mapper's full name plus the method, e.g.
         // com.syravan.busine.persistence.LawMapper.getLawDataList.
         parammap.put("sqlid", LawMapper.class.getName()+'.'+"getLawDataList");
         Page page = lawService.selectList(parammap);
         return ResponseModel.Success(page);
	}
}
