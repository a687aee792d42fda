/*
 * Builds hierarchical tree codes in which each level appends a fixed-width, zero-padded number to
 * its parent's code. findLastCode queries the largest existing child of a parent code, and
 * buildIncrCode either adds one to that code's last level or starts a new level at 1. Level widths
 * come from a codeRule array that is resolved through StringHelp.
 */
package com.galrelix.logistics.common.util;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

import com.galrelix.logistics.common.support.CommonDataSupport;

/**
 * 按编码规则生成功能树节点编码.
 */
public class AutoGenerateCode {

	/**
	 * fatherCode 的子节点的查询条件 (按编码升序, 最后一条为最大编码), fatherCode 为其参数 ?.
	 */
	public static String getLastCodeSqlCriteria(String fatherCode, String primaryKey, String tableName, int[] codeRule, String lengthFunc) {
		// Children are exactly the codes of this length, so grandchildren sharing the prefix are
		// excluded.
		int childLength = fatherCode.length() + StringHelp.getNextNodeLength(codeRule, fatherCode);
		StringBuffer sb = new StringBuffer();
		// A prefix match on the bound parent code, using the SQL "||" concatenation operator.
		sb.append(primaryKey).append(" like ? || '%' and ");
		sb.append(lengthFunc).append("(").append(primaryKey).append(")=").append(childLength);
		// All matching codes have the same length and are zero-padded digits, so ascending text
		// order equals numeric order.
		sb.append(" order by ").append(primaryKey).append(" asc");
		return sb.toString();
	}

	/** 上一级编码 */
	public static String getPreviewCode(int[] codeRule, String fatherCode) {
		return StringHelp.getFatherCode(codeRule, fatherCode);
	}

	/**
	 * 查询 previewCode 下最大的子节点编码, 没有时为 null.
	 */
	public static String findLastCode(String previewCode, String primaryKey, String tableName, int[] codeRule) {
		// The context is read from CommonDataSupport's static map, so this works only after that
		// bean is initialised.
		ApplicationContext context = (ApplicationContext) CommonDataSupport
				.getObject(CommonDataSupport.WEB_APPLICATION_CONTEXT_NAME);
		SessionFactory sessionFactory = context.getBean(SessionFactory.class);
		JdbcTemplate jdbcTemplate = new JdbcTemplate(SessionFactoryUtils.getDataSource(sessionFactory));
		String sql = "select " + primaryKey + " from " + tableName + " where "
				+ getLastCodeSqlCriteria(previewCode, primaryKey, tableName, codeRule, "length");
		// previewCode is bound to the single "?" mark that getLastCodeSqlCriteria produces.
		List<String> codes = jdbcTemplate.queryForList(sql, String.class, previewCode);
		// The last element of the ascending list is the largest code; null when the parent has no
		// child yet.
		return codes.isEmpty() ? null : codes.get(codes.size() - 1);
	}

	/** lastCode 的最后 nodeLength 位加一, 补零到 nodeLength 位 */
	public static String buildIncrCode(String lastCode, int nodeLength) {
		// Example: "0102" with nodeLength 2 splits at 2, "02" becomes 3 and the result is "0103".
		// Padding never truncates, so "0199" gives "01100".
		int split = lastCode.length() - nodeLength;
		long next = Long.parseLong(lastCode.substring(split)) + 1;
		return lastCode.substring(0, split) + zeroPad(next, nodeLength);
	}

	/** 新一级的第一个编码, 如 01 / 001 */
	public static String buildIncrCode(int nodeLength) {
		// nodeLength 3 gives "001".
		return zeroPad(1, nodeLength);
	}

	private static String zeroPad(long value, int length) {
		StringBuffer sb = new StringBuffer(String.valueOf(value));
		// A value already at or beyond length is returned unchanged.
		while (sb.length() < length) {
			sb.insert(0, '0');
		}
		return sb.toString();
	}
}
