/*
 * json-lib value processor that renders Date values as text in both arrays and object properties,
 * leaving every other value untouched.
 */
package com.galrelix.logistics.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

/**
 * json-lib 日期转换: Date 输出为 yyyy-MM-dd HH:mm:ss.
 */
public class DateJsonValueProcessor implements JsonValueProcessor {

	private String format = "yyyy-MM-dd HH:mm:ss";

	public Object processArrayValue(Object value, JsonConfig jsonConfig) {
		return process(value);
	}

	public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
		return process(value);
	}

	private Object process(Object value) {
		if (value instanceof Date) {
			// A new SimpleDateFormat per call, since SimpleDateFormat instances are not
			// thread-safe.
			return new SimpleDateFormat(format).format((Date) value);
		}
		return value;
	}
}
