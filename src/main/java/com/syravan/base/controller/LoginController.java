/*
 * Handles POST /login. It passes the submitted name and password, with a statement id, to
 * SysUsersService.selectOne, then stores the returned user in the HTTP session under "user", where
 * SecurityUtil.getSessionUser and later handlers read it.
 */
package com.syravan.base.controller;

import com.alibaba.fastjson.JSONObject;
import com.syravan.base.domain.SysUsers;
import com.syravan.base.model.ResponseModel;
import com.syravan.base.service.SysUsersService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LoginController {
	@Autowired
	private SysUsersService sysUsersService;

	/**
	 * 登录：用户名与密码（库中存 MD5）相符时把用户存入会话的 "user"
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/login", method = { RequestMethod.POST })
	public Object login(HttpServletRequest request) {
		JSONObject map = new JSONObject();
		map.put("userName", request.getParameter("userName"));
		map.put("password", request.getParameter("password"));
		// The statement id travels in the same map as the parameters; BaseService reads it back
		// through the "sqlid" key.
		map.put("sqlid", "com.syravan.base.persistence.SysUsersMapper.login");
		// MyBatis selectOne expects at most one matching row and throws if the statement returns
		// several.
		SysUsers user = sysUsersService.selectOne(map);
		if (user != null) {
			request.getSession().setAttribute("user", user);
			return ResponseModel.Success(user);
		}
		// Nothing is written to the session on failure, which the wrong-pair test checks.
		return ResponseModel.Failure("用户名或密码错误！");
	}
}
