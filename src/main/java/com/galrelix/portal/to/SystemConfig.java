/*
 * Serializable bean holding only a sysFuncCode String, read and written through one getter and
 * setter.
 */
package com.galrelix.portal.to;

import java.io.Serializable;

/**
 * 子系统配置
 */
public class SystemConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sysFuncCode;

	public SystemConfig() {
	}

	public String getSysFuncCode() {
		return sysFuncCode;
	}

	public void setSysFuncCode(String sysFuncCode) {
		this.sysFuncCode = sysFuncCode;
	}

}
