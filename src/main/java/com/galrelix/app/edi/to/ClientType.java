/*
 * Serializable bean describing a client type by its string code, display name and last update
 * date; plain getters and setters with no checks, so any field may be null.
 */
package com.galrelix.app.edi.to;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户类型
 */
public class ClientType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cliType;
	private String cliTypeName;
	private Date updateDate;

	public ClientType() {
	}

	public String getCliType() {
		return cliType;
	}

	public void setCliType(String cliType) {
		this.cliType = cliType;
	}

	public String getCliTypeName() {
		return cliTypeName;
	}

	public void setCliTypeName(String cliTypeName) {
		this.cliTypeName = cliTypeName;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

}
