/*
 * Serializable row bean holding an id, a count and a function name, all as Strings.
 */
package com.galrelix.portal.to;

import java.io.Serializable;

/**
 * 角色权限勾选列表的一行(JDBC)
 */
public class CustomFuncModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * A String, so any numeric use needs parsing by the caller.
	 */
	private String count;
	private String funcName;

	public CustomFuncModel() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getFuncName() {
		return funcName;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

}
