/*
 * Request and result for a paged query: the caller sets the condition, values and flags, and
 * BaseDAO.getObjects fills in content and the counts on the same instance.
 */
package com.galrelix.logistics.common.support;

import java.util.List;

/**
 * 分页查询的条件与结果.
 * queryString: HQL条件(可带order by), 属性写作{property}或{a.b}, 参数用?并由values按顺序绑定.
 */
public class PageHelpBean extends BasePageBean {

	private String queryString;

	/**
	 * Bound in order to the "?" marks of queryString, for both the data query and the count query.
	 */
	private Object[] values;

	/**
	 * Holds only the current page's rows when paging, or every match when needSplitPage is false.
	 */
	private List content;

	// false 时返回全部记录
	private boolean needSplitPage = true;

	/**
	 * Passed to Query.setCacheable for both the data and count queries.
	 */
	private boolean needCacheQueryPage;

	public String getQueryString() {
		return queryString;
	}

	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}

	public Object[] getValues() {
		return values;
	}

	public void setValues(Object[] values) {
		this.values = values;
	}

	public List getContent() {
		return content;
	}

	public void setContent(List content) {
		this.content = content;
	}

	public boolean isNeedSplitPage() {
		return needSplitPage;
	}

	public void setNeedSplitPage(boolean needSplitPage) {
		this.needSplitPage = needSplitPage;
	}

	public boolean isNeedCacheQueryPage() {
		return needCacheQueryPage;
	}

	public void setNeedCacheQueryPage(boolean needCacheQueryPage) {
		this.needCacheQueryPage = needCacheQueryPage;
	}
}
