/*
 * Holds application-wide shared objects in static fields so that code without injection can reach
 * them. Spring creates the bean and calls both setters, which store the context and the cache
 * manager; the static getters work only after that.
 */
package com.galrelix.logistics.common.support;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 应用级公共数据: Spring上下文与缓存.
 */
public class CommonDataSupport implements ApplicationContextAware {

	public final static String WEB_APPLICATION_CONTEXT_NAME = "com.galrelix.logistics.common.support.CommonDataSupport.WebApplicationContextName";

	/**
	 * Static, so every instance shares one map; ConcurrentHashMap rejects null keys and values.
	 */
	private static Map<String, Object> objects = new ConcurrentHashMap<String, Object>();

	private static CacheManager cacheManager;

	/**
	 * Stores the context under WEB_APPLICATION_CONTEXT_NAME, the key that other helpers read it
	 * back by.
	 */
	public void setApplicationContext(ApplicationContext applicationContext) {
		objects.put(WEB_APPLICATION_CONTEXT_NAME, applicationContext);
	}

	public void setCacheManager(CacheManager cacheManager) {
		CommonDataSupport.cacheManager = cacheManager;
	}

	public static Object getObject(String key) {
		return objects.get(key);
	}

	/**
	 * Requires setCacheManager to have run, since cacheManager is null before that.
	 */
	public static Cache getCache(String cacheName) {
		return cacheManager.getCache(cacheName);
	}
}
