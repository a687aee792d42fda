/*
 * Serializable bean holding a payment type's numeric id and display name, filled through the
 * no-argument constructor and setters; it has no behaviour of its own.
 */
package com.galrelix.app.charge.to;

import java.io.Serializable;

/**
 * 缴费方式
 */
public class PayType implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long typeId;
	private String typeName;

	public PayType() {
	}

	public Long getTypeId() {
		return typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
