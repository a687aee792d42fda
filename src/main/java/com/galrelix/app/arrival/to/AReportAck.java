/*
 * Holds one receipt for a reported file: a Long key, the receipt file name, the name of the file
 * it answers, the receipt time and text, and a link-result flag. It is a serializable bean with
 * only constructors, getters and setters, and any field a caller has not set stays null.
 */
package com.galrelix.app.arrival.to;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("serial")
public class AReportAck implements Serializable {

	/**
	 * Declaring the id explicitly keeps it at 1L whatever fields change, so the JVM will not
	 * reject older serialized copies on an id mismatch.
	 */
	private static final long serialVersionUID = 1L;
	//seq
	private Long seqId;
	//回执文件名
	private String ackFilename;
	//原始文件名
	private String filename;
	//回执时间
	private Date ackTime;
	//回执结果
	private String ackContent;
	//关联提单结果
	private String successFlag;

	/** default constructor */
	public AReportAck() {
	}

	/** minimal constructor */
	public AReportAck(Long seqId, String ackFilename, String filename) {
		// ackTime, ackContent and successFlag stay null with this form and must be filled through
		// their setters.
		this.seqId = seqId;
		this.ackFilename = ackFilename;
		this.filename = filename;
	}

	/** full constructor */
	public AReportAck(Long seqId, String ackFilename, String filename, 
				Date ackTime, String ackContent, String successFlag) {
		this.seqId = seqId;
		this.ackFilename = ackFilename;
		this.filename = filename;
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

	public String getAckFilename() {
		return ackFilename;
	}

	public void setAckFilename(String ackFilename) {
		this.ackFilename = ackFilename;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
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

}
