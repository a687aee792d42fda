/*
 * Serializable bean for one saved condition row of a user's query: a search root, a sortby number,
 * the field name, text and type, a value, a condition and an andOR joiner.
 */
package com.galrelix.portal.to;

import java.io.Serializable;

/**
 * 用户保存的高级查询条件(一行)
 */
public class SearchLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long userId;
	private String searchRoot;
	/**
	 * An Integer, not an int, so a row with no value reads null rather than 0.
	 */
	private Integer sortby;
	private String fieldName;
	private String fieldTxt;
	private String fieldType;
	/**
	 * The value is a String whatever fieldType says, so any typed comparison needs conversion by
	 * the caller.
	 */
	private String fieldValue;
	private String condition;
	/**
	 * Held as text; nothing here limits it to particular values.
	 */
	private String andOR;

	public SearchLog() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getSearchRoot() {
		return searchRoot;
	}

	public void setSearchRoot(String searchRoot) {
		this.searchRoot = searchRoot;
	}

	public Integer getSortby() {
		return sortby;
	}

	public void setSortby(Integer sortby) {
		this.sortby = sortby;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldTxt() {
		return fieldTxt;
	}

	public void setFieldTxt(String fieldTxt) {
		this.fieldTxt = fieldTxt;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getAndOR() {
		return andOR;
	}

	public void setAndOR(String andOR) {
		this.andOR = andOR;
	}

}
