/*
 * Transfer entity that extends BaseDocTransfer with the message text, signature data, digest
 * value, an Oracle BLOB handle and a file path. The full constructor hands all nineteen arguments
 * to the superclass and also keeps three of them in this class's fields. getTransFileContent,
 * getSgnData and getDigestValue read those fields.
 */
package com.galrelix.app.edi.to;

import com.galrelix.app.edi.to.base.BaseDocTransfer;

import java.io.Serializable;
import java.util.Date;

import oracle.sql.BLOB;

/**
 * 报文传输表 实体对象
 */
public class DocTransfer extends BaseDocTransfer implements Serializable {

	private static final long serialVersionUID = 1L;

	private String transFileContent;// 报文文本

	private String sgnData;// 签名数据

	private String digestValue;// 摘要数据

	/**
	 * No constructor sets blob; it is null until setBlob runs.
	 */
	private BLOB blob;

	private String filePath;
	
	public BLOB getBlob() {
		return blob;
	}

	public void setBlob(BLOB blob) {
		this.blob = blob;
	}

	// Constructors

	/** default constructor */
	public DocTransfer() {
	}

	/** minimal constructor */
	public DocTransfer(Long fileTransId, Long businessId, String senderCode,
			String receiverCode) {
		// The minimal form leaves content, signature data and digest null in this class.
		super(fileTransId, businessId, senderCode, receiverCode);
	}

	/** full constructor */
	public DocTransfer(Long fileTransId, Long businessId, String messageId,
			String functionCode, String messageType,
			String representativePersonName, String senderCode,
			String receiverCode, String transFileName, String transFileContent,
			String sendStatus, String sendUser, Date sendTime,
			String oldVersionFileName, String sgnType, String sgnCompany,
			String sgnData, Date sgnDate, String digestValue) {
		super(fileTransId, businessId, messageId, functionCode, messageType,
				representativePersonName, senderCode, receiverCode, transFileName,
				transFileContent, sendStatus, sendUser, sendTime, oldVersionFileName,
				sgnType, sgnCompany, sgnData, sgnDate, digestValue);
		// Assigned after the super call, so the getters below return exactly these arguments until
		// the matching setters replace them.
		this.transFileContent = transFileContent;
		this.sgnData = sgnData;
		this.digestValue = digestValue;
	}

	// Property accessors
	public String getTransFileContent() {
		return transFileContent;
	}

	public void setTransFileContent(String transFileContent) {
		this.transFileContent = transFileContent;
	}

	public String getDigestValue() {
		return this.digestValue;
	}

	public void setDigestValue(String digestValue) {
		this.digestValue = digestValue;
	}

	public String getSgnData() {
		return this.sgnData;
	}

	public void setSgnData(String sgnData) {
		this.sgnData = sgnData;
	}

}
