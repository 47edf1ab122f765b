/*
 * Static helpers that read attributes from the session of the request bound to the current thread.
 */
package com.syravan.base.security.util;

import com.syravan.base.domain.SysUsers;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * 读取当前请求的会话
 */
public class SecurityUtil {

	/** 会话中的属性；没有会话时为 null */
	public static Object getSessionAttr(String name) {
		// currentRequestAttributes throws IllegalStateException when no request is bound to the
		// thread.
		return RequestContextHolder.currentRequestAttributes().getAttribute(name, RequestAttributes.SCOPE_SESSION);
	}

	/** 会话中登录的用户 */
	public static SysUsers getSessionUser() {
		// An absent attribute yields null; an attribute of another type makes the cast throw
		// ClassCastException.
		return (SysUsers) getSessionAttr("user");
	}
}
