/*
 * Abstract serializable base holding a company's identity, state, type reference, names and
 * registration codes, which subclasses share through its fields and constructors. Each property is
 * a plain getter and setter pair, and nothing is validated or derived.
 */
package com.galrelix.portal.to.base;

import com.galrelix.portal.to.CompanyType;

import java.io.Serializable;

/**
 * Company / CompanyInfo 基类
 */
public abstract class BaseCompany implements Serializable {

	/**
	 * companyId is a String, the same type that LogInfo.companyId uses.
	 */
	private String companyId;
	private String companyName;
	private String companyState;
	/**
	 * Held by reference; the getter returns the same CompanyType object, whose typeId may be null.
	 */
	private CompanyType companyType;
	/**
	 * engName and english are two separate fields, so setting one does not change the other.
	 */
	private String engName;
	private String english;
	private String customsCode;
	private String customsName;
	private String eportCard;
	private String orgCode;
	/**
	 * brokerType, coClass and companyState are free Strings, with no allowed values checked here.
	 */
	private String brokerType;
	private String coClass;

	/**
	 * Leaves all twelve fields null.
	 */
	public BaseCompany() {
	}

	/**
	 * Sets the first five fields; the customs, card, org code, broker and class fields stay null
	 * until set.
	 */
	public BaseCompany(String companyId, String companyName,
			String companyState, CompanyType companyType, String engName) {
		this.companyId = companyId;
		this.companyName = companyName;
		this.companyState = companyState;
		this.companyType = companyType;
		this.engName = engName;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyState() {
		return companyState;
	}

	public void setCompanyState(String companyState) {
		this.companyState = companyState;
	}

	public CompanyType getCompanyType() {
		return companyType;
	}

	public void setCompanyType(CompanyType companyType) {
		this.companyType = companyType;
	}

	public String getEngName() {
		return engName;
	}

	public void setEngName(String engName) {
		this.engName = engName;
	}

	public String getEnglish() {
		return english;
	}

	public void setEnglish(String english) {
		this.english = english;
	}

	public String getCustomsCode() {
		return customsCode;
	}

	public void setCustomsCode(String customsCode) {
		this.customsCode = customsCode;
	}

	public String getCustomsName() {
		return customsName;
	}

	public void setCustomsName(String customsName) {
		this.customsName = customsName;
	}

	public String getEportCard() {
		return eportCard;
	}

	public void setEportCard(String eportCard) {
		this.eportCard = eportCard;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getBrokerType() {
		return brokerType;
	}

	public void setBrokerType(String brokerType) {
		this.brokerType = brokerType;
	}

	public String getCoClass() {
		return coClass;
	}

	public void setCoClass(String coClass) {
		this.coClass = coClass;
	}

}
