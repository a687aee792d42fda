/*
 * Serializable bean that binds a user key to a certificate thumbprint and a company String; its
 * text form is the thumbprint alone.
 */
package com.galrelix.portal.to;

import java.io.Serializable;

/**
 * 用户证书(USB Key)绑定
 */
public class UserCert implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so an unassigned id reads 0 rather than null, unlike the Long ids of the
	 * other beans.
	 */
	private long id;
	private String userKey;
	private String certThumbPrint;
	private String company;

	public UserCert() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public String getCertThumbPrint() {
		return certThumbPrint;
	}

	public void setCertThumbPrint(String certThumbPrint) {
		this.certThumbPrint = certThumbPrint;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	/** The thumbprint: the binding messages show it. */
	public String toString() {
		return certThumbPrint;
	}

}
