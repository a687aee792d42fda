/*
 * Serializable bean for one contact person: a reference to a CompanyInfo plus card and contact
 * fields, all set through plain setters.
 */
package com.galrelix.portal.to;

import java.io.Serializable;

/**
 * 单位联系人(menType: 0/1/2)
 */
public class CompanyAttachme implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A Long, so it stays null on an instance that has not yet been given an id.
	 */
	private Long id;
	/**
	 * The getter returns the held CompanyInfo reference itself, so changes made to that object are
	 * seen through every holder.
	 */
	private CompanyInfo company;
	/**
	 * Kept as a String, so type values compare as text with equals, e.g. "0", not numerically.
	 */
	private String menType;
	private String menName;
	private String cardType;
	private String cardId;
	private String telPhone;
	private String fax;
	private String mobilePhone;
	private String mail;

	public CompanyAttachme() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public CompanyInfo getCompany() {
		return company;
	}

	public void setCompany(CompanyInfo company) {
		this.company = company;
	}

	public String getMenType() {
		return menType;
	}

	public void setMenType(String menType) {
		this.menType = menType;
	}

	public String getMenName() {
		return menName;
	}

	public void setMenName(String menName) {
		this.menName = menName;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getTelPhone() {
		return telPhone;
	}

	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

}
