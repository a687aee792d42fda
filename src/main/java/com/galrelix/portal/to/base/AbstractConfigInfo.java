/*
 * Abstract serializable base holding interface parameter settings: ids, a parameter type, mail
 * ids, sender and receiver codes, and document send settings. Subclasses inherit the fields and
 * constructors. The three constructors differ only in how many fields they fill, and they leave
 * the rest null.
 */
package com.galrelix.portal.to.base;

import java.io.Serializable;

/**
 * ConfigInfo 基类(EDI接口参数配置)
 */
public abstract class AbstractConfigInfo implements Serializable {

	/**
	 * A Long, so it is null until assigned, for example through the configId argument of a
	 * constructor.
	 */
	private Long configId;
	private String servicerId;
	private String parameType;
	/**
	 * companyMailId and receiptMailId are independent Strings; neither is derived from the other.
	 */
	private String companyMailId;
	private String representativePerson;
	/**
	 * A single String; nothing here splits or checks it.
	 */
	private String sendCustomsCodes;
	/**
	 * receiveCode and sendCode are separate from ediReceiver and ediSendCode, so setting one pair
	 * does not touch the other.
	 */
	private String receiveCode;
	private String sendCode;
	private String docSendType;
	private String ediReceiver;
	private String ediSendCode;
	private String receiptMailId;

	/**
	 * Leaves every field null, for the setters to fill later.
	 */
	public AbstractConfigInfo() {
	}

	/**
	 * Fills only the id, servicer and parameter type; the other nine fields stay null.
	 */
	public AbstractConfigInfo(Long configId, String servicerId, String parameType) {
		this.configId = configId;
		this.servicerId = servicerId;
		this.parameType = parameType;
	}

	/**
	 * Fills eight fields; docSendType, ediReceiver, ediSendCode and receiptMailId still start null
	 * and need their setters.
	 */
	public AbstractConfigInfo(Long configId, String servicerId,
			String parameType, String companyMailId,
			String representativePerson, String sendCustomsCodes,
			String receiveCode, String sendCode) {
		this.configId = configId;
		this.servicerId = servicerId;
		this.parameType = parameType;
		this.companyMailId = companyMailId;
		this.representativePerson = representativePerson;
		this.sendCustomsCodes = sendCustomsCodes;
		this.receiveCode = receiveCode;
		this.sendCode = sendCode;
	}

	public Long getConfigId() {
		return configId;
	}

	public void setConfigId(Long configId) {
		this.configId = configId;
	}

	public String getServicerId() {
		return servicerId;
	}

	public void setServicerId(String servicerId) {
		this.servicerId = servicerId;
	}

	public String getParameType() {
		return parameType;
	}

	public void setParameType(String parameType) {
		this.parameType = parameType;
	}

	public String getCompanyMailId() {
		return companyMailId;
	}

	public void setCompanyMailId(String companyMailId) {
		this.companyMailId = companyMailId;
	}

	public String getRepresentativePerson() {
		return representativePerson;
	}

	public void setRepresentativePerson(String representativePerson) {
		this.representativePerson = representativePerson;
	}

	public String getSendCustomsCodes() {
		return sendCustomsCodes;
	}

	public void setSendCustomsCodes(String sendCustomsCodes) {
		this.sendCustomsCodes = sendCustomsCodes;
	}

	public String getReceiveCode() {
		return receiveCode;
	}

	public void setReceiveCode(String receiveCode) {
		this.receiveCode = receiveCode;
	}

	public String getSendCode() {
		return sendCode;
	}

	public void setSendCode(String sendCode) {
		this.sendCode = sendCode;
	}

	public String getDocSendType() {
		return docSendType;
	}

	public void setDocSendType(String docSendType) {
		this.docSendType = docSendType;
	}

	public String getEdiReceiver() {
		return ediReceiver;
	}

	public void setEdiReceiver(String ediReceiver) {
		this.ediReceiver = ediReceiver;
	}

	public String getEdiSendCode() {
		return ediSendCode;
	}

	public void setEdiSendCode(String ediSendCode) {
		this.ediSendCode = ediSendCode;
	}

	public String getReceiptMailId() {
		return receiptMailId;
	}

	public void setReceiptMailId(String receiptMailId) {
		this.receiptMailId = receiptMailId;
	}

}
