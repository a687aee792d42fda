/*
 * Concrete acknowledgement bean that adds only a fixed serialVersionUID and forwards both
 * non-default constructors unchanged to AbstractDocAck.
 */
package com.galrelix.app.edi.to;

import java.util.Date;

public class BaseDocAck extends AbstractDocAck {

	/**
	 * Fixing the value at 1L makes deserialization check against this constant rather than one
	 * computed from the class's shape.
	 */
	private static final long serialVersionUID = 1L;

	// Constructors

	/** default constructor */
	public BaseDocAck() {
	}

	/** minimal constructor */
	public BaseDocAck(Long ackSeq, String senderCode, String receiverCode, String ackStatus) {
		super( ackSeq,senderCode,receiverCode,ackStatus );
	}
	
	/** full constructor */
	public BaseDocAck( Long ackSeq, String senderCode, String receiverCode, String ackStatus, String ackDocType, String ackFileName, String ackContent,Long ackFileSize,Date ackDate,String ackModule) {
		super( ackSeq,senderCode,receiverCode,ackStatus,ackDocType,ackFileName,ackContent,ackFileSize,ackDate,ackModule );
	}
	

}
