/*
 * Groups message type, sender code, receiver code, signing type and signing company into one
 * composite key value. equals and hashCode both read these same five fields through their getters.
 * Two keys with matching values therefore hash alike and can serve as map keys or identity
 * lookups.
 */
package com.galrelix.app.edi.to;

import java.io.Serializable;

public abstract class AbstractDocSignTypeId implements Serializable {

	// Fields

	private String messageType;

	private String senderCode;

	private String receiverCode;

	private String sgnType;

	private String sgnCompany;

	// Constructors

	/** default constructor */
	public AbstractDocSignTypeId() {
	}

	/** full constructor */
	public AbstractDocSignTypeId(String messageType, String senderCode,
			String receiverCode, String sgnType, String sgnCompany) {
		this.messageType = messageType;
		this.senderCode = senderCode;
		this.receiverCode = receiverCode;
		this.sgnType = sgnType;
		this.sgnCompany = sgnCompany;
	}

	// Property accessors

	public String getMessageType() {
		return this.messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getSenderCode() {
		return this.senderCode;
	}

	public void setSenderCode(String senderCode) {
		this.senderCode = senderCode;
	}

	public String getReceiverCode() {
		return this.receiverCode;
	}

	public void setReceiverCode(String receiverCode) {
		this.receiverCode = receiverCode;
	}

	public String getSgnType() {
		return this.sgnType;
	}

	public void setSgnType(String sgnType) {
		this.sgnType = sgnType;
	}

	public String getSgnCompany() {
		return this.sgnCompany;
	}

	public void setSgnCompany(String sgnCompany) {
		this.sgnCompany = sgnCompany;
	}

	/**
	 * Compares all five fields in order. A pair matches when both are the same reference,
	 * including both null, or when both are non-null and equal by String.equals, so a null field
	 * never matches a non-null one. The instanceof test accepts any subclass, so two DocSignTypeId
	 * instances compare by value.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof AbstractDocSignTypeId))
			return false;
		AbstractDocSignTypeId castOther = (AbstractDocSignTypeId) other;

		return ((this.getMessageType() == castOther.getMessageType()) || (this
				.getMessageType() != null
				&& castOther.getMessageType() != null && this.getMessageType()
				.equals(castOther.getMessageType())))
				&& ((this.getSenderCode() == castOther.getSenderCode()) || (this
						.getSenderCode() != null
						&& castOther.getSenderCode() != null && this
						.getSenderCode().equals(castOther.getSenderCode())))
				&& ((this.getReceiverCode() == castOther.getReceiverCode()) || (this
						.getReceiverCode() != null
						&& castOther.getReceiverCode() != null && this
						.getReceiverCode().equals(castOther.getReceiverCode())))
				&& ((this.getSgnType() == castOther.getSgnType()) || (this
						.getSgnType() != null
						&& castOther.getSgnType() != null && this.getSgnType()
						.equals(castOther.getSgnType())))
				&& ((this.getSgnCompany() == castOther.getSgnCompany()) || (this
						.getSgnCompany() != null
						&& castOther.getSgnCompany() != null && this
						.getSgnCompany().equals(castOther.getSgnCompany())));
	}

	public int hashCode() {
		// Starts at 17, and for each field multiplies by 37 and adds that field's hash, with null
		// adding 0; int arithmetic wraps on overflow. With all five fields null, the result is 17
		// × 37^5 = 1178847269, and equal keys always produce equal results.
		int result = 17;

		result = 37
				* result
				+ (getMessageType() == null ? 0 : this.getMessageType()
						.hashCode());
		result = 37 * result
				+ (getSenderCode() == null ? 0 : this.getSenderCode().hashCode());
		result = 37
				* result
				+ (getReceiverCode() == null ? 0 : this.getReceiverCode()
						.hashCode());
		result = 37 * result
				+ (getSgnType() == null ? 0 : this.getSgnType().hashCode());
		result = 37
				* result
				+ (getSgnCompany() == null ? 0 : this.getSgnCompany().hashCode());
		return result;
	}

}
