package com.galrelix.app.manifest.service;

import com.galrelix.logistics.common.service.Manager;
import com.galrelix.portal.common.Message;

import java.io.File;
import java.util.Map;

public interface ManifestService extends Manager {

	/**
	 * Same as the four-argument upload, but with no operation type.
	 */
	public Message uploadService(File file, String clientId, String msgID);
	
	//下载报文
	public Message downLoadService();
	
	/**
	 * pMap is a raw Map; this interface does not fix its keys.
	 */
	public Message downLoadService(Map pMap);
	
	/**
	 * 上传
	 * @param file 数据文件
	 * @param clientId 货主ID
	 * @param msgID 报文预留号
	 * @param operationType 操作类型
	 * @return Message
	 */
	public Message uploadService(File file, String clientId, String msgID, String operationType);
	
	//处理接收报文
	public Message processService();
	
	//处理接收报文
	public Message processService(Map pMap);

	public void removeUploadFailureObject(String methodName);
	
	
}
