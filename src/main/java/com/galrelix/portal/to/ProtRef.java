/*
 * Serializable bean carrying only an FTP user and password pair, both as plain Strings read and
 * written through getters and setters.
 */
package com.galrelix.portal.to;

import java.io.Serializable;

/**
 * 口岸FTP帐号(arrival.A_PORT)
 */
public class ProtRef implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ftpUser;
	private String ftpPwd;

	public ProtRef() {
	}

	public String getFtpUser() {
		return ftpUser;
	}

	public void setFtpUser(String ftpUser) {
		this.ftpUser = ftpUser;
	}

	public String getFtpPwd() {
		return ftpPwd;
	}

	public void setFtpPwd(String ftpPwd) {
		this.ftpPwd = ftpPwd;
	}

}
