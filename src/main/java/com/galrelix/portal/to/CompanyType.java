/*
 * Serializable id-and-name pair for a company type, which BaseCompany holds by reference; typeId
 * is a Long, so it stays null until assigned.
 */
package com.galrelix.portal.to;

import java.io.Serializable;

/**
 * 单位类型
 */
public class CompanyType implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long typeId;
	private String typeName;

	public CompanyType() {
	}

	public Long getTypeId() {
		return typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
