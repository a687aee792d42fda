/*
 * Turns a style into a SimpleDateFormat pattern and formats either a Date or a reparsed date
 * string with it.
 */
package com.galrelix.logistics.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化. 样式: "short" = yyyy-MM-dd, "long" = yyyy-MM-dd HH:mm:ss, 其它按格式串.
 */
public class TimeKit {

	private static String pattern(String style) {
		if ("short".equals(style)) {
			return "yyyy-MM-dd";
		}
		if ("long".equals(style)) {
			return "yyyy-MM-dd HH:mm:ss";
		}
		return style;
	}

	/**
	 * 把 yyyy-MM-dd 开头的日期串按样式重新格式化, 不能解析时原样返回.
	 */
	public static String format(String date, String style) {
		try {
			// Only the leading yyyy-MM-dd part is read, because parse ignores trailing text, so
			// the long style prints a time of 00:00:00.
			return fromateDateToString(new SimpleDateFormat("yyyy-MM-dd").parse(date.trim()), style);
		} catch (ParseException e) {
			return date;
		}
	}

	public static String fromateDateToString(Date date, String style) {
		// A new formatter is built on every call because SimpleDateFormat instances are not
		// thread-safe.
		return new SimpleDateFormat(pattern(style)).format(date);
	}
}
