/*
 * Holds one acknowledgement record as a plain serializable bean: sequence number, the two party
 * codes, status, document details, date and module, each read and written through an unchecked
 * getter and setter. Subclasses add the content text and binary payload. The three constructors
 * differ only in how many fields they fill, and every field they skip stays null.
 */
package com.galrelix.app.edi.to;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractDocAck implements Serializable {

	// Fields

	private Long ackSeq;

	private String senderCode;

	private String receiverCode;

	private String ackStatus;

	private String ackDocType;

	private String ackFileName;

	/**
	 * Size is a boxed Long, so an unset record reports null rather than zero.
	 */
	private Long ackFileSize;

	private Date ackDate;

	private String ackModule;

	// Constructors

	/** default constructor */
	public AbstractDocAck() {
	}

	/** minimal constructor */
	public AbstractDocAck(Long ackSeq, String senderCode, String receiverCode,
			String ackStatus) {
		// Only the four identifying fields are set here; type, file name, size, date and module
		// stay null until their setters run.
		this.ackSeq = ackSeq;
		this.senderCode = senderCode;
		this.receiverCode = receiverCode;
		this.ackStatus = ackStatus;
	}

	/** full constructor */
	public AbstractDocAck(Long ackSeq, String senderCode, String receiverCode,
			String ackStatus, String ackDocType, String ackFileName,
			String ackContent, Long ackFileSize, Date ackDate, String ackModule) {
		// The ackContent argument is not stored by this class, which has no field for it, so only
		// nine of the ten arguments end up here.
		this.ackSeq = ackSeq;
		this.senderCode = senderCode;
		this.receiverCode = receiverCode;
		this.ackStatus = ackStatus;
		this.ackDocType = ackDocType;
		this.ackFileName = ackFileName;
		this.ackFileSize = ackFileSize;
		this.ackDate = ackDate;
		this.ackModule = ackModule;
	}

	// Property accessors

	public Long getAckSeq() {
		return this.ackSeq;
	}

	public void setAckSeq(Long ackSeq) {
		this.ackSeq = ackSeq;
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

	public String getAckStatus() {
		return this.ackStatus;
	}

	public void setAckStatus(String ackStatus) {
		this.ackStatus = ackStatus;
	}

	public String getAckDocType() {
		return this.ackDocType;
	}

	public void setAckDocType(String ackDocType) {
		this.ackDocType = ackDocType;
	}

	public String getAckFileName() {
		return this.ackFileName;
	}

	public void setAckFileName(String ackFileName) {
		this.ackFileName = ackFileName;
	}

	public Long getAckFileSize() {
		return this.ackFileSize;
	}

	public void setAckFileSize(Long ackFileSize) {
		this.ackFileSize = ackFileSize;
	}

	public Date getAckDate() {
		return this.ackDate;
	}

	public void setAckDate(Date ackDate) {
		this.ackDate = ackDate;
	}

	public String getAckModule() {
		return this.ackModule;
	}

	public void setAckModule(String ackModule) {
		this.ackModule = ackModule;
	}

}
