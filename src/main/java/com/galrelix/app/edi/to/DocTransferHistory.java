/*
 * Concrete transfer-history entity that adds no state of its own. Both non-default constructors
 * pass their arguments straight to AbstractDocTransferHistory, which stores all of them.
 */
package com.galrelix.app.edi.to;

import java.io.Serializable;
import java.util.Date;

/**
 * 报文传输历史表 实体对象
 */
public class DocTransferHistory extends AbstractDocTransferHistory implements
		Serializable {

	// Constructors

	/** default constructor */
	public DocTransferHistory() {
	}

	/** minimal constructor */
	public DocTransferHistory(Long transferHistoryId, Long businessId,
			String senderCode, String receiverCode) {
		super(transferHistoryId, businessId, senderCode, receiverCode);
	}

	/** full constructor */
	public DocTransferHistory(Long transferHistoryId, Long businessId,
			String messageId, String functionCode, String messageType,
			String representativePersonName, String senderCode,
			String receiverCode, String transFileName, String transFileContent,
			String sendStatus, String sendUser, Date sendTime,
			String oldVersionFileName, String sgnType, String sgnCompany,
			String sgnData, Date sgnDate, Date procTime) {
		// The argument order must match the superclass list exactly. Fourteen of the nineteen
		// parameters are String, so a swapped pair compiles and lands in the wrong field.
		super(transferHistoryId, businessId, messageId, functionCode,
				messageType, representativePersonName, senderCode, receiverCode,
				transFileName, transFileContent, sendStatus, sendUser, sendTime,
				oldVersionFileName, sgnType, sgnCompany, sgnData, sgnDate,
				procTime);
	}

}
