/*
 * Uploads byte arrays over FTP with the JDK-internal FtpClient. Callers connect with ftpConnect,
 * call ftpUpload any number of times on the client it returns, and then call ftpClose; the client
 * is owned by the caller once ftpConnect returns it.
 */
package com.galrelix.logistics.common.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

import sun.net.ftp.FtpClient;
import sun.net.ftp.FtpProtocolException;

/**
 * FTP 上传工具 (JDK 7+ 的 sun.net.ftp.FtpClient).
 */
public class FptHelp {

	/**
	 * 连接并登录, 二进制模式, 进入 remoteDir (为空时不切换).
	 */
	public FtpClient ftpConnect(String hostIp, int port, String userName, String userPwd, String remoteDir) throws IOException {
		// create gives an unconnected client; connect, login, binary mode and the optional
		// directory change then run in that order.
		FtpClient ftpClient = FtpClient.create();
		try {
			ftpClient.connect(new InetSocketAddress(hostIp, port));
			ftpClient.login(userName, userPwd.toCharArray());
			ftpClient.setBinaryType();
			if (remoteDir != null && remoteDir.trim().length() > 0) {
				ftpClient.changeDirectory(remoteDir);
			}
		} catch (FtpProtocolException e) {
			// Closing on failure keeps a half-open connection from leaking; protocol errors are
			// wrapped so callers handle only IOException.
			ftpClient.close();
			throw new IOException(e);
		} catch (IOException e) {
			ftpClient.close();
			throw e;
		}
		return ftpClient;
	}

	/**
	 * 上传数据为文件 destName; remotePath 为空时放在当前目录. flag 与 arg 不使用.
	 */
	public void ftpUpload(FtpClient ftpClient, byte[] data, String remotePath, String destName, boolean flag, Object arg) throws IOException {
		String name = destName;
		if (remotePath != null && remotePath.trim().length() > 0) {
			// Joined with "/", so remotePath "in" and destName "a.xml" give "in/a.xml", relative
			// to the current directory.
			name = remotePath + "/" + destName;
		}
		try {
			// Sends the whole array as one file, so data must not be null.
			ftpClient.putFile(name, new ByteArrayInputStream(data));
		} catch (FtpProtocolException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Must be called by the caller for each client returned by ftpConnect.
	 */
	public void ftpClose(FtpClient ftpClient) throws IOException {
		ftpClient.close();
	}
}
