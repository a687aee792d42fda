/*
 * Carries one acknowledgement record as a serializable bean: a Long key, a receipt file name, the
 * contaId and billNo pair it refers to, a receipt time, the receipt text and a success flag. It
 * holds no logic of its own. Each getter returns the field as last set, and any field not passed
 * to a constructor or a setter stays null.
 */
package com.galrelix.app.arrival.to;

import java.io.Serializable;
import java.util.Date;

/**
 * Ack entity
 */
@SuppressWarnings("serial")
public class AH2000Ack implements Serializable {

	// Fields

	//主键
	private Long seqId;	
	//ACK文件名	
	private String ackFilename;	
	//车次号	
	private String contaId;	
	//提单号	
	private String billNo;	
	//回执时间 
	private Date ackTime;
	//回执内容	
	private String ackContent;
	//关联提单结果	
	private String successFlag;

	// Constructors

	/** default constructor */
	public AH2000Ack() {
	}

	/** minimal constructor */
	public AH2000Ack(Long seqId, String contaId, String billNo) {
		// The three-field form leaves ackFilename, ackTime, ackContent and successFlag null.
		this.seqId = seqId;
		this.contaId = contaId;
		this.billNo = billNo;
	}

	/** full constructor */
	public AH2000Ack(Long seqId, String contaId, String billNo, Date ackTime,
			String ackContent, String successFlag) {
		// No constructor takes ackFilename, so it is only ever filled through setAckFilename.
		this.seqId = seqId;
		this.contaId = contaId;
		this.billNo = billNo;
		this.ackTime = ackTime;
		this.ackContent = ackContent;
		this.successFlag = successFlag;
	}

	public Long getSeqId() {
		return seqId;
	}

	public void setSeqId(Long seqId) {
		this.seqId = seqId;
	}

	public String getContaId() {
		return contaId;
	}

	public void setContaId(String contaId) {
		this.contaId = contaId;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public Date getAckTime() {
		return ackTime;
	}

	public void setAckTime(Date ackTime) {
		this.ackTime = ackTime;
	}

	public String getAckContent() {
		return ackContent;
	}

	public void setAckContent(String ackContent) {
		this.ackContent = ackContent;
	}

	public String getSuccessFlag() {
		return successFlag;
	}

	public void setSuccessFlag(String successFlag) {
		this.successFlag = successFlag;
	}

	public String getAckFilename() {
		return ackFilename;
	}

	public void setAckFilename(String ackFilename) {
		this.ackFilename = ackFilename;
	}
}
