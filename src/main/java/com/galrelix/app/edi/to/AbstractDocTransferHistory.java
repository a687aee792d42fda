/*
 * Holds one archived transfer record with the same kinds of properties as the transfer bean, plus
 * file content, signature data and a processing time, all as unchecked getters and setters. Unlike
 * the transfer bean, this full constructor stores every one of its nineteen arguments. The minimal
 * constructor sets only the history id, the business id and the two party codes.
 */
package com.galrelix.app.edi.to;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractDocTransferHistory implements Serializable {

	// Fields

	private Long transferHistoryId;

	private Long businessId;

	private String messageId;

	private String functionCode;

	private String messageType;

	private String representativePersonName;

	private String senderCode;

	private String receiverCode;

	private String transFileName;

	/**
	 * The file content is held as a single String, so the whole text stays in memory with each
	 * instance.
	 */
	private String transFileContent;

	private String sendStatus;

	private String sendUser;

	private Date sendTime;

	private String oldVersionFileName;

	private String sgnType;

	private String sgnCompany;

	private String sgnData;

	private Date sgnDate;

	/**
	 * procTime, like sendTime and sgnDate, is kept by reference, with no copy in the constructor
	 * or setter.
	 */
	private Date procTime;

	// Constructors

	/** default constructor */
	public AbstractDocTransferHistory() {
	}

	/** minimal constructor */
	public AbstractDocTransferHistory(Long transferHistoryId, Long businessId,
			String senderCode, String receiverCode) {
		// Fields outside these four stay null, so readers of a minimally built history must expect
		// null content, status, times and signing data.
		this.transferHistoryId = transferHistoryId;
		this.businessId = businessId;
		this.senderCode = senderCode;
		this.receiverCode = receiverCode;
	}

	/** full constructor */
	public AbstractDocTransferHistory(Long transferHistoryId, Long businessId,
			String messageId, String functionCode, String messageType,
			String representativePersonName, String senderCode,
			String receiverCode, String transFileName, String transFileContent,
			String sendStatus, String sendUser, Date sendTime,
			String oldVersionFileName, String sgnType, String sgnCompany,
			String sgnData, Date sgnDate, Date procTime) {
		// Assignments follow the parameter order one to one. procTime comes last, where the
		// transfer bean's full constructor instead ends with digestValue.
		this.transferHistoryId = transferHistoryId;
		this.businessId = businessId;
		this.messageId = messageId;
		this.functionCode = functionCode;
		this.messageType = messageType;
		this.representativePersonName = representativePersonName;
		this.senderCode = senderCode;
		this.receiverCode = receiverCode;
		this.transFileName = transFileName;
		this.transFileContent = transFileContent;
		this.sendStatus = sendStatus;
		this.sendUser = sendUser;
		this.sendTime = sendTime;
		this.oldVersionFileName = oldVersionFileName;
		this.sgnType = sgnType;
		this.sgnCompany = sgnCompany;
		this.sgnData = sgnData;
		this.sgnDate = sgnDate;
		this.procTime = procTime;
	}

	// Property accessors

	public Long getTransferHistoryId() {
		return this.transferHistoryId;
	}

	public void setTransferHistoryId(Long transferHistoryId) {
		this.transferHistoryId = transferHistoryId;
	}

	public Long getBusinessId() {
		return this.businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public String getMessageId() {
		return this.messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getFunctionCode() {
		return this.functionCode;
	}

	public void setFunctionCode(String functionCode) {
		this.functionCode = functionCode;
	}

	public String getMessageType() {
		return this.messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getRepresentativePersonName() {
		return this.representativePersonName;
	}

	public void setRepresentativePersonName(String representativePersonName) {
		this.representativePersonName = representativePersonName;
	}

	public String getSenderCode() {
		return this.senderCode;
	}

	public void setSenderCode(String senderCode) {
		this.senderCode = senderCode;
	}

	public String getReceiverCode() {
		return this.receiverCode;
	}

	public void setReceiverCode(String receiverCode) {
		this.receiverCode = receiverCode;
	}

	public String getTransFileName() {
		return this.transFileName;
	}

	public void setTransFileName(String transFileName) {
		this.transFileName = transFileName;
	}

	public String getTransFileContent() {
		return this.transFileContent;
	}

	public void setTransFileContent(String transFileContent) {
		this.transFileContent = transFileContent;
	}

	public String getSendStatus() {
		return this.sendStatus;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public String getSendUser() {
		return this.sendUser;
	}

	public void setSendUser(String sendUser) {
		this.sendUser = sendUser;
	}

	public Date getSendTime() {
		return this.sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public String getOldVersionFileName() {
		return this.oldVersionFileName;
	}

	public void setOldVersionFileName(String oldVersionFileName) {
		this.oldVersionFileName = oldVersionFileName;
	}

	public String getSgnType() {
		return this.sgnType;
	}

	public void setSgnType(String sgnType) {
		this.sgnType = sgnType;
	}

	public String getSgnCompany() {
		return this.sgnCompany;
	}

	public void setSgnCompany(String sgnCompany) {
		this.sgnCompany = sgnCompany;
	}

	public String getSgnData() {
		return this.sgnData;
	}

	public void setSgnData(String sgnData) {
		this.sgnData = sgnData;
	}

	public Date getSgnDate() {
		return this.sgnDate;
	}

	public void setSgnDate(Date sgnDate) {
		this.sgnDate = sgnDate;
	}

	public Date getProcTime() {
		return this.procTime;
	}

	public void setProcTime(Date procTime) {
		this.procTime = procTime;
	}

}
