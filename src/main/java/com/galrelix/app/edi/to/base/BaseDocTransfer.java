/*
 * Concrete, serializable form of AbstractDocTransfer that adds no fields or behaviour of its own.
 * Each constructor passes its arguments straight to the matching superclass constructor in the
 * same order.
 */
package com.galrelix.app.edi.to.base;

import com.galrelix.app.edi.to.AbstractDocTransfer;

import java.io.Serializable;
import java.util.Date;

public class BaseDocTransfer extends AbstractDocTransfer implements Serializable {

	private static final long serialVersionUID = 1L;

	public BaseDocTransfer(){}

    /**
     * Full form: nineteen values, from the two ids and message header codes through file name and
     * content, send details and signature data, forwarded by position, so argument order must
     * match the superclass.
     */
    public BaseDocTransfer(Long fileTransId, Long businessId, String messageId, String functionCode,
                           String messageType, String representativePersonName, String senderCode, String receiverCode, String transFileName,
                           String transFileContent, String sendStatus, String sendUser, Date sendTime,
                           String oldVersionFileName, String sgnType, String sgnCompany, String sgnData, Date sgnDate,
                           String digestValue) {
        super(fileTransId, businessId, messageId, functionCode, messageType,
                representativePersonName, senderCode, receiverCode, transFileName, transFileContent,
                sendStatus, sendUser, sendTime, oldVersionFileName, sgnType, sgnCompany,
                sgnData, sgnDate, digestValue);
    }
    
    /**
     * Short form: only the two ids and the sender and receiver codes are passed up.
     */
    public BaseDocTransfer(Long fileTransId, Long businessId, String senderCode,
    		String receiverCode) {
    	super(fileTransId, businessId, senderCode, receiverCode);
    }

}
