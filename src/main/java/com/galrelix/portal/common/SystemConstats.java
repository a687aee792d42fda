/*
 * Static helpers that build image HTML or image paths under a context path, plus the tree code
 * rule array.
 */
package com.galrelix.portal.common;

/**
 * 系统常量及提示信息 HTML 片段.
 */
public class SystemConstats {

	/** 功能树编码规则: 各级编码段长度 */
	public static int[] FUNCMODEL_CODERULE = { 3, 2, 2, 2 };

	public static String successMsg(String contextPath) {
		// The context path is prefixed as given, e.g. /app gives src="/app/images/success.gif".
		return "<img src=\"" + contextPath + "/images/success.gif\"/>";
	}

	public static String failureMsg(String contextPath) {
		return "<img src=\"" + contextPath + "/images/failure.gif\"/>";
	}

	public static String errorIco(String contextPath) {
		// Unlike the other helpers, this returns only the path, not an img tag.
		return contextPath + "/images/error.gif";
	}

	public static String searchMsg(String contextPath) {
		return "<img src=\"" + contextPath + "/images/search.gif\"/>";
	}

	public static String myException(Exception e) {
		return e.toString();
	}

	/** 异常原因的信息, 没有原因时为异常本身的信息 */
	public static String causeMessage(Exception e) {
		// Prefers the cause's message; either branch can return null when the exception carries no
		// message.
		return e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
	}
}
