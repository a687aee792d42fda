/*
 * Keeps message strings in the Ehcache cache named "com.galrelix.logMessage", which is fetched
 * afresh through CommonDataSupport on each call. setLogMessageCache stores each string as both key
 * and value, getLogMessageInfoByMessageId reads a value back by key, and removeCache empties the
 * cache. Any failure to get or use the cache is printed and treated as a miss.
 */
package com.galrelix.portal.common;

import com.galrelix.logistics.common.support.CommonDataSupport;

import java.util.List;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheException;
import net.sf.ehcache.Element;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 处理返回错误信息的帮助类
 * 
 */
public class LogMessageManagerHelp {

	static Log log = LogFactory.getLog(LogMessageManagerHelp.class);

	/**
	 * 根据消息ID从缓存中取得对应的消息值
	 * 
	 * @param key
	 *            消息ID
	 * @param keys
	 *            所有消息ID
	 * @return 缓存中对应的消息值,未找到时为空串
	 */
	public static String getLogMessageInfoByMessageId(String key, List keys) {

		Object cacheItem = null;

		String messageValue = "";

		Element mElement = null;

		Cache cache = null;

		// A missing or failing cache leaves cache null, and the lookup then falls through to the
		// empty-string result.
		try {
			cache = CommonDataSupport
					.getCache("com.galrelix.logMessage");

		} catch (RuntimeException e) {
			e.printStackTrace();
		}

		try {
			if (cache != null) {
				mElement = cache.get(key); // 在缓存中查找
			}

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (CacheException e) {
			e.printStackTrace();
		}

		if (mElement != null) {

			cacheItem = mElement.getValue();
			if (cacheItem != null) {
				// 取得缓存中的消息值
				messageValue = String.valueOf(cacheItem);
				log.info("get message from cache !");
			}

		}

		if (messageValue == null) {
			for (int i = 0; i < keys.size(); i++) {
				String temp = (String) keys.get(i);
				if (temp.equals(key)) {

					if (cache != null) {
						mElement = new Element(key, key);
						cache.put(mElement);
					}
				}
			}
		}

		return messageValue;

	}

	/**
	 * 将返回的信息保存在缓存中
	 * 
	 * @param logMessageInfos
	 *            需要缓存的消息列表
	 */
	public static void setLogMessageCache(List logMessageInfos) {

		Element mElement = null;

		Cache cache = null;

		try {
			cache = CommonDataSupport
					.getCache("com.galrelix.logMessage");
		} catch (RuntimeException e1) {

			e1.printStackTrace();
		}

		try {
			if (cache != null && logMessageInfos != null) {

				for (int i = 0; i < logMessageInfos.size(); i++) {
					String logMessageInfo = (String) logMessageInfos.get(i);
					log.info("logMessageInfo=" + logMessageInfo);
					// Key and value are the same string, so a later lookup by that string returns
					// the string itself.
					mElement = new Element(logMessageInfo, logMessageInfo);
					cache.put(mElement);
				}
			}

			// Logs only the last element put, or null when nothing was stored.
			log.info(" element [" + mElement + "]");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			log.error(e);
		}
	}

	/**
	 * 删除缓存中全部数据
	 */
	public static final void removeCache() {

		Cache cache = null;
		try {
			cache = CommonDataSupport
					.getCache("com.galrelix.logMessage");
		} catch (RuntimeException e) {

		}

		if (cache != null) {
			try {
				cache.removeAll();

			} catch (IllegalStateException e) {
				e.printStackTrace();
				log.error(e);
			}
		}

	}

}
