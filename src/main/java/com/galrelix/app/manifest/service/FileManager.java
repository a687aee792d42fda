package com.galrelix.app.manifest.service;

/**
 * 文件处理管理类
 *
 */
public interface FileManager {
	
	/**
	 * 检索发送报文
	 * @return 如果有数据，返回true；否则返回false
	 */
	public boolean uploadFile();
	
	/**
	 * 检索接收报文
	 * @return 如果有数据，返回true；否则返回false
	 */
	public boolean downFiles();
	/**
	 * 生成要发送的报文
	 */
	public  void createUploadFileList();
	/**
	 * 处理下载回来的报文数据
	 */
	public  void processDownLoadFilesData();
	
}
