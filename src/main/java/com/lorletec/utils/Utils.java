/*
 * A static helper for showing a string that may be null as text.
 */
package com.lorletec.utils;

/**
 * 工具类
 */
public class Utils {

	/** null 显示为空串 */
	public static String CheckNull(String str) {
		return str == null ? "" : str;
	}
}
