/*
 * Replaces only the first literal occurrence of a substring; an empty search matches at index 0,
 * so the replacement is prepended.
 */
package com.galrelix.logistics.common.util;

/**
 * 字符串工具.
 */
public class StringUtils {

	/**
	 * 替换第一次出现的 search (按字面, 非正则).
	 */
	public static String replaceFirst(String text, String search, String replacement) {
		int index = text.indexOf(search);
		if (index == -1) {
			return text;
		}
		return text.substring(0, index) + replacement + text.substring(index + search.length());
	}
}
