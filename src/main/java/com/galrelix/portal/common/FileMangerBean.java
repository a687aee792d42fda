/*
 * Holds local directory paths, FTP connection details and a boolean flag as mutable properties
 * that are filled through setters.
 */
package com.galrelix.portal.common;

/**
 * 文件管理配置: 本地目录及 FTP 服务器 (由 Spring 注入).
 */
public class FileMangerBean {

	/**
	 * Directory settings are plain strings; nothing here checks that they exist or joins them to
	 * one another.
	 */
	private String localBaseDir;

	private String localUploadDir;

	private String localDownDir;

	/**
	 * Host, port, user name and password are each read through their own getter, and the password
	 * is kept as a plain String.
	 */
	private String hostIp;

	/**
	 * Defaults to 21, the standard FTP control port, when setPort is never called.
	 */
	private int port = 21;

	private String userName;

	private String userPwd;

	private String remoteUploadDir;

	/**
	 * A primitive, so it reads false unless set.
	 */
	private boolean localbool;

	public String getLocalBaseDir() {
		return localBaseDir;
	}

	public void setLocalBaseDir(String localBaseDir) {
		this.localBaseDir = localBaseDir;
	}

	public String getLocalUploadDir() {
		return localUploadDir;
	}

	public void setLocalUploadDir(String localUploadDir) {
		this.localUploadDir = localUploadDir;
	}

	public String getLocalDownDir() {
		return localDownDir;
	}

	public void setLocalDownDir(String localDownDir) {
		this.localDownDir = localDownDir;
	}

	public String getHostIp() {
		return hostIp;
	}

	public void setHostIp(String hostIp) {
		this.hostIp = hostIp;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public String getRemoteUploadDir() {
		return remoteUploadDir;
	}

	public void setRemoteUploadDir(String remoteUploadDir) {
		this.remoteUploadDir = remoteUploadDir;
	}

	public boolean isLocalbool() {
		return localbool;
	}

	public void setLocalbool(boolean localbool) {
		this.localbool = localbool;
	}
}
