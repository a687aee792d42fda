/*
 * Measures elapsed wall-clock milliseconds between start and stop, optionally writing the span to
 * the debug log under the given name; the setters let callers supply either end in place of the
 * clock.
 */
package com.galrelix.logistics.common.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 简单计时器.
 */
public class StopWatchUtils {

	private static final Log log = LogFactory.getLog(StopWatchUtils.class);

	private String name;

	private long startTime;

	private long endTime;

	private boolean logOnStop;

	public StopWatchUtils(String name) {
		this.name = name;
	}

	/**
	 * @param logOnStop stop() 时是否记录耗时
	 */
	public void start(boolean logOnStop) {
		this.logOnStop = logOnStop;
		startTime = System.currentTimeMillis();
	}

	public void stop() {
		endTime = System.currentTimeMillis();
		if (logOnStop) {
			log.debug(name + " 执行时间 " + getTimeSub() + " ms");
		}
	}

	public String getName() {
		return name;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * Plain difference of the two stored times, e.g. an end of 1500 and a start of 1200 give 300
	 * ms.
	 */
	public long getTimeSub() {
		return endTime - startTime;
	}
}
