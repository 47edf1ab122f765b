/*
 * Base class that gives controllers two ways to fill a statement-parameter map: convert a whole
 * model bean to a JSONObject, or copy request parameters whose names match a class's fields.
 */
package com.syravan.base.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syravan.base.util.StringUtil;

import java.lang.reflect.Field;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 控制器基类：把查询模型与请求参数转为语句参数
 */
public class BaseController {

	/** 模型各字段的值 */
	protected JSONObject InitParams(Object model) {
		return (JSONObject) JSON.toJSON(model);
	}

	/** 把当前请求中与 clazz 字段同名的参数放入 map；ignoreBlank 为 true 时略过空值 */
	protected void RequestInitRanges(Map<String, Object> map, boolean ignoreBlank, Class<?> clazz) {
		// Reads the request bound to the current thread, so this works only while a request is
		// being handled; Spring throws IllegalStateException otherwise.
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
		// getDeclaredFields returns only the class's own fields; for BusineTypeModel only
		// busineType is copied, not the inherited name and count.
		for (Field field : clazz.getDeclaredFields()) {
			String value = request.getParameter(field.getName());
			// With ignoreBlank false an empty parameter is still stored as ""; with true, empty
			// and whitespace-only values are skipped.
			if (value != null && (!ignoreBlank || StringUtil.isNotBlank(value))) {
				map.put(field.getName(), value);
			}
		}
	}
}
