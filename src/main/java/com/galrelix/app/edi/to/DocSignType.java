package com.galrelix.app.edi.to;

import java.io.Serializable;

/**
 * 申报单位签名标准表 实体对象
 */
public class DocSignType extends AbstractDocSignType implements Serializable {

	// Constructors

	/** default constructor */
	public DocSignType() {
	}

	/** full constructor */
	public DocSignType(DocSignTypeId id) {
		// Equality of a sign type rests on this id. The entity itself compares by identity.
		super(id);
	}

}
