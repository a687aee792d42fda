/*
 * Acknowledgement entity that adds the acknowledgement text and an Oracle BLOB handle to the
 * fields inherited through BaseDocAck. The full constructor forwards everything upward and then
 * stores ackContent itself, since the base classes keep no content field.
 */
package com.galrelix.app.edi.to;

import java.io.Serializable;
import java.util.Date;

import oracle.sql.BLOB;

/**
 * 申报回执表 实体对象
 */
public class DocAck extends BaseDocAck implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ackContent;

	/**
	 * No constructor sets this; it stays null until setBlob is called.
	 */
	private BLOB blob;

	// Constructors

	/** default constructor */
	public DocAck() {
	}

	/** minimal constructor */
	public DocAck(Long ackSeq, String senderCode, String receiverCode,
			String ackStatus) {
		super(ackSeq, senderCode, receiverCode, ackStatus);
	}

	/** full constructor */
	public DocAck(Long ackSeq, String senderCode, String receiverCode,
			String ackStatus, String ackDocType, String ackFileName,
			String ackContent, Long ackFileSize, Date ackDate, String ackModule) {
		super(ackSeq, senderCode, receiverCode, ackStatus, ackDocType,
				ackFileName, ackContent, ackFileSize, ackDate, ackModule);
		this.ackContent = ackContent;
	}

	public String getAckContent() {
		return ackContent;
	}

	public void setAckContent(String ackContent) {
		this.ackContent = ackContent;
	}

	public BLOB getBlob() {
		return blob;
	}

	public void setBlob(BLOB blob) {
		this.blob = blob;
	}

}
