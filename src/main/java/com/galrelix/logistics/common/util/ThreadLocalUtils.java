/*
 * Keeps a per-thread key-value map that is created empty on the thread's first access, so get, put
 * and remove see only the values stored by the same thread, and entries stay until removed.
 */
package com.galrelix.logistics.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前线程(请求)的键值存放.
 */
public class ThreadLocalUtils {

	private static final ThreadLocal<Map<String, Object>> local = new ThreadLocal<Map<String, Object>>() {
		protected Map<String, Object> initialValue() {
			return new HashMap<String, Object>();
		}
	};

	public static Object get(String key) {
		return local.get().get(key);
	}

	public static void put(String key, Object value) {
		local.get().put(key, value);
	}

	public static Object remove(String key) {
		return local.get().remove(key);
	}
}
