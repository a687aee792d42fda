/*
 * Wraps a composite DocSignTypeId as the single identity field of a signing-standard record, set
 * through the full constructor or setId; the default constructor leaves it null.
 */
package com.galrelix.app.edi.to;

import java.io.Serializable;

public abstract class AbstractDocSignType implements Serializable {

	// Fields

	private DocSignTypeId id;

	// Constructors

	/** default constructor */
	public AbstractDocSignType() {
	}

	/** full constructor */
	public AbstractDocSignType(DocSignTypeId id) {
		this.id = id;
	}

	// Property accessors

	public DocSignTypeId getId() {
		return this.id;
	}

	public void setId(DocSignTypeId id) {
		this.id = id;
	}

}
