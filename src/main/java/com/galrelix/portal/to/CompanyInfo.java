/*
 * Full company profile: it extends Company with contact details, a pay type, registration and
 * licence codes, and sets of users, roles, attachments and departments. The sets start as empty
 * HashSets, so a default-built instance returns non-null empty sets until a setter replaces them.
 * The full constructor hands the identity fields to the five-argument Company constructor, sets
 * originateDate through the inherited setter and stores the given sets by reference. The remaining
 * members are plain accessors, three of which override inherited ones.
 */
package com.galrelix.portal.to;

import com.galrelix.app.charge.to.PayType;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
	 * CompanyInfo entity.
	 * 
	 */
	public class CompanyInfo extends Company implements Serializable {
		// Fields
		private static final long serialVersionUID = 1L;
		/**
		 * postCode, telephone, fax and homePage are the only text fields the full constructor
		 * sets; the others stay null until their setters run.
		 */
		private String postCode;
		private String telephone;
		private String fax;
		private String homePage;
		private String clientsDesc;
		private String workFlow;
		private String companyAddress;
		/**
		 * Held as given, with no default, so it is null until setPayType is called.
		 */
		private PayType payType;
		private String eportCard;
		private String comapnyBank;
		private String bankCount;

		/**
		 * orgCode, customsCode and eportCard back accessors that override the inherited ones, so
		 * calls through a Company reference read and write these fields.
		 */
		private String orgCode;
		private String bussinessCode;
		private String approvalCode;// 核准证书号
		private String customsCode;
		private String countryExaminesCode;
		private String taxRegistrationCode;

		private String maritimeAffairCode;
		private String forntierInspectionCode;
		private String foreignTradeCode;
		private String portOfficeEntryCode;
		private String outSideEnterCode;
		private String bussinessScope;
		private String trafficCode;// 道路运输证号
		/**
		 * Raw, untyped sets; this class puts no check on what their elements are.
		 */
		private Set users = new HashSet(0);
		private Set roles = new HashSet(0);
		private Set companyAttachmes = new HashSet(0);
		private Set depments=new HashSet(0);

		// Constructors

		/** default constructor */
		public CompanyInfo() {
		}

		/** full constructor */
		public CompanyInfo(String companyId, String companyName,
				String companyState, CompanyType companyType, String engName,
				Date originateDate, String postCode, String telephone,
				String fax, String homePage, Set users, Set roles,Set Depments,
				Set companyAttachmes) {
			// This calls Company's five-argument constructor rather than its no-argument one, so
			// createDate stays null here, while new CompanyInfo() gets the current time.
			super(companyId, companyName, companyState, companyType, engName);
			setOriginateDate(originateDate);
			this.postCode = postCode;
			this.telephone = telephone;
			this.fax = fax;
			this.homePage = homePage;
			// The caller's sets are kept as passed. A null argument replaces the empty default
			// with null, and later changes to a passed set show through this object.
			this.users = users;
			this.roles = roles;
			// The capitalised parameter Depments is the value stored in depments.
			this.depments=Depments;
			this.companyAttachmes = companyAttachmes;
		}

		// Property accessors

		

		
		public static long getSerialVersionUID() {
			// Static accessor for the serialization id, which is 1L.
			return serialVersionUID; 
		}

		public String getApprovalCode() {
			return this.approvalCode;
		}

		public void setApprovalCode(String approvalCode) {
			this.approvalCode = approvalCode;
		}

		public String getBankCount() {
			return this.bankCount;
		}

		public void setBankCount(String bankCount) {
			this.bankCount = bankCount;
		}

		public String getBussinessCode() {
			return this.bussinessCode;
		}

		public void setBussinessCode(String bussinessCode) {
			this.bussinessCode = bussinessCode;
		}

		public String getBussinessScope() {
			return this.bussinessScope;
		}

		public void setBussinessScope(String bussinessScope) {
			this.bussinessScope = bussinessScope;
		}

		public String getClientsDesc() {
			return this.clientsDesc;
		}

		public void setClientsDesc(String clientsDesc) {
			this.clientsDesc = clientsDesc;
		}

		public String getComapnyBank() {
			return this.comapnyBank;
		}

		public void setComapnyBank(String comapnyBank) {
			this.comapnyBank = comapnyBank;
		}

		public String getCompanyAddress() {
			return this.companyAddress;
		}

		public void setCompanyAddress(String companyAddress) {
			this.companyAddress = companyAddress;
		}

		public Set getCompanyAttachmes() {
			return this.companyAttachmes;
		}

		public void setCompanyAttachmes(Set companyAttachmes) {
			this.companyAttachmes = companyAttachmes;
		}

		public String getCountryExaminesCode() {
			return this.countryExaminesCode;
		}

		public void setCountryExaminesCode(String countryExaminesCode) {
			this.countryExaminesCode = countryExaminesCode;
		}

		/**
		 * Overrides the inherited accessor, so reads and writes through any Company reference go
		 * to this class's customsCode field.
		 */
		@Override
		public String getCustomsCode() {
			return this.customsCode;
		}

		@Override
		public void setCustomsCode(String customsCode) {
			this.customsCode = customsCode;
		}

		public Set getDepments() {
			return depments;

		}

		public void setDepments(Set depments) {
			this.depments = depments;
		}

		/**
		 * Same override pattern as getCustomsCode, applied to eportCard.
		 */
		@Override
		public String getEportCard() {
			return this.eportCard;
		}

		@Override
		public void setEportCard(String eportCard) {
			this.eportCard = eportCard;
		}

		public String getFax() {
			return this.fax;
		}

		public void setFax(String fax) {
			this.fax = fax;
		}

		public String getForeignTradeCode() {
			return this.foreignTradeCode;
		}

		public void setForeignTradeCode(String foreignTradeCode) {
			this.foreignTradeCode = foreignTradeCode;
		}

		public String getForntierInspectionCode() {
			return this.forntierInspectionCode;
		}

		public void setForntierInspectionCode(String forntierInspectionCode) {
			this.forntierInspectionCode = forntierInspectionCode;
		}

		public String getHomePage() {
			return this.homePage;
		}

		public void setHomePage(String homePage) {
			this.homePage = homePage;
		}

		public String getMaritimeAffairCode() {
			return this.maritimeAffairCode;
		}

		public void setMaritimeAffairCode(String maritimeAffairCode) {
			this.maritimeAffairCode = maritimeAffairCode;
		}

		/**
		 * Same override pattern as getCustomsCode, applied to orgCode.
		 */
		@Override
		public String getOrgCode() {
			return this.orgCode;
		}

		@Override
		public void setOrgCode(String orgCode) {
			this.orgCode = orgCode;
		}

		public String getOutSideEnterCode() {
			return this.outSideEnterCode;
		}

		public void setOutSideEnterCode(String outSideEnterCode) {
			this.outSideEnterCode = outSideEnterCode;
		}

		public PayType getPayType() {
			return payType;
		}

		public void setPayType(PayType payType) {
			this.payType = payType;
		}

		

		public String getPortOfficeEntryCode() {
			return this.portOfficeEntryCode;
		}

		public void setPortOfficeEntryCode(String portOfficeEntryCode) {
			this.portOfficeEntryCode = portOfficeEntryCode;
		}

		public String getPostCode() {
			return this.postCode;
		}

		public void setPostCode(String postCode) {
			this.postCode = postCode;
		}

		public Set getRoles() {
			return this.roles;
		}

		public void setRoles(Set roles) {
			this.roles = roles;
		}

		public String getTaxRegistrationCode() {
			return this.taxRegistrationCode;
		}

		public void setTaxRegistrationCode(String taxRegistrationCode) {
			this.taxRegistrationCode = taxRegistrationCode;
		}

		public String getTelephone() {
			return this.telephone;
		}

		public void setTelephone(String telephone) {
			this.telephone = telephone;
		}

		public String getTrafficCode() {
			return this.trafficCode;
		}

		public void setTrafficCode(String trafficCode) {
			this.trafficCode = trafficCode;
		}

		public Set getUsers() {
			return this.users;
		}

		public void setUsers(Set users) {
			this.users = users;
		}

		public String getWorkFlow() {
			return this.workFlow;
		}

		public void setWorkFlow(String workFlow) {
			this.workFlow = workFlow;
		}
	
	
}
