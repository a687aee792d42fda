/*
 * Concrete composite key for signing-standard records; it adds nothing of its own and inherits the
 * value-based equals and hashCode over its five string fields.
 */
package com.galrelix.app.edi.to;

import java.io.Serializable;

/**
 * 申报单位签名标准表ID 实体对象
 */
public class DocSignTypeId extends AbstractDocSignTypeId implements Serializable {

	// Constructors

	/** default constructor */
	public DocSignTypeId() {
	}

	/** full constructor */
	public DocSignTypeId(String messageType, String senderCode,
			String receiverCode, String sgnType, String sgnCompany) {
		super(messageType, senderCode, receiverCode, sgnType, sgnCompany);
	}

}
