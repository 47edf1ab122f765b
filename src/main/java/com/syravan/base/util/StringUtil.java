/*
 * Delegates blank checks to Commons Lang StringUtils.
 */
package com.syravan.base.util;

import org.apache.commons.lang3.StringUtils;

public class StringUtil {

	public static boolean isNotBlank(String str) {
		return StringUtils.isNotBlank(str);
	}
}
