/*
 * String helpers plus arithmetic over a tree code rule, an array giving each level's segment
 * length. Each rule method first works out how many whole segments fit in a code's length, then
 * uses that count to find the last segment, the next segment, the child code length or the parent
 * prefix.
 */
package com.galrelix.logistics.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具及功能树编码规则计算.
 * 编码规则 codeRule 为各级编码段的长度, 如 {3,2,2,2}: 001, 00101, 0010101, 001010101.
 */
public class StringHelp {

	public static String trimNull(String s) {
		return s == null ? "" : s.trim();
	}

	public static String trimNull(String s, String defaultValue) {
		if (s == null || s.trim().length() == 0) {
			return defaultValue;
		}
		return s.trim();
	}

	public static String toUpperString(String s) {
		return s == null ? null : s.toUpperCase();
	}

	public static String[] getStrArrary(String s, String separator) {
		List list = getAllStringBySplit(new StringBuffer(s), separator);
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * 按字面分隔符拆分, 保留空串; 空输入返回空列表.
	 */
	public static List getAllStringBySplit(StringBuffer s, String separator) {
		List<String> list = new ArrayList<String>();
		String str = s.toString();
		if (str.length() == 0) {
			return list;
		}
		int start = 0;
		int index;
		// Literal search, not a regex; with separator "," the text "a,,b" gives "a", "", "b", and
		// "a," gives "a", "".
		while ((index = str.indexOf(separator, start)) != -1) {
			list.add(str.substring(start, index));
			start = index + separator.length();
		}
		list.add(str.substring(start));
		return list;
	}

	/** 编码总长度 */
	public static int getCodeRuleAllLength(int[] codeRule) {
		int length = 0;
		for (int i = 0; i < codeRule.length; i++) {
			length += codeRule[i];
		}
		return length;
	}

	/** 第一级编码长度 */
	public static int getTopNodeLength(int[] codeRule) {
		return codeRule[0];
	}

	/** 第二级编码长度 */
	public static int getSecondNodeLength(int[] codeRule) {
		return codeRule[0] + codeRule[1];
	}

	/** 编码长度所在的级数 (完整编码段的个数) */
	private static int getLevel(int[] codeRule, int length) {
		int level = 0;
		int sum = 0;
		// Counts segments while the running sum still fits; with {3,2,2,2}, length 5 gives 2 and
		// length 9 gives 4.
		while (level < codeRule.length && sum + codeRule[level] <= length) {
			sum += codeRule[level];
			level++;
		}
		return level;
	}

	/** 该编码最后一段的长度 */
	public static int getNodeLength(int[] codeRule, String code) {
		int level = getLevel(codeRule, code.length());
		return level == 0 ? 0 : codeRule[level - 1];
	}

	/** 下一级编码段的长度, 已是最末级时为 0 */
	public static int getNextNodeLength(int[] codeRule, String code) {
		int level = getLevel(codeRule, code.length());
		// With {3,2,2,2}, a 5-character code sits at level 2, so the next segment is codeRule[2] =
		// 2.
		return level < codeRule.length ? codeRule[level] : 0;
	}

	/** 给定编码总长度的下一级编码总长度, 没有时为 0 */
	public static int getNextSubNodeLength(int[] codeRule, int length) {
		int sum = 0;
		for (int i = 0; i < codeRule.length; i++) {
			sum += codeRule[i];
			// Returns the first running total that exceeds the length; with {3,2,2,2}, length 5
			// returns 7 and length 0 returns 3.
			if (sum > length) {
				return sum;
			}
		}
		return 0;
	}

	/** 子节点编码总长度 */
	public static int getSubNodeLength(int[] codeRule, String code) {
		return getNextSubNodeLength(codeRule, code.length());
	}

	/** 父节点编码 (去掉最后一段) */
	public static String getFatherCode(int[] codeRule, String code) {
		// Drops the last whole segment, so "00101" becomes "001" and a top-level "001" becomes an
		// empty string.
		return code.substring(0, code.length() - getNodeLength(codeRule, code));
	}
}
