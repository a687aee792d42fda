/*
 * User data held in a Struts ActionForm subclass, so the framework can fill it from request
 * parameters whose names match its setter properties, and the same object can be passed on as a
 * user record. Besides identity, contact and password fields, it keeps audit dates, a Company
 * reference, a raw Set of roles and several free String fields. Each property is a plain getter
 * and setter pair, with no validation and no derived values here.
 */
package com.galrelix.portal.to;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.struts.action.ActionForm;

/**
 * 用户实体(亦作登录表单的命令对象)
 */
public class User extends ActionForm {

	/**
	 * ActionForm is Serializable, so this version id applies to serialized users.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A Long, so it reads null until assigned.
	 */
	private Long userId;
	private String userCode;
	private String userName;
	/**
	 * Both password fields are plain Strings; nothing here compares or hashes them.
	 */
	private String userPwd;
	private String userPwd2;
	private String userSex;
	private String userLoginType;
	private String userDpt;
	private String userDuty;
	private String userTel;
	private String mobile;
	/**
	 * Java bean introspection keeps the two leading capitals, so this property is named EMail, not
	 * eMail, and any request parameter or expression must use that spelling.
	 */
	private String EMail;
	private String cardType;
	private String cardId;
	/**
	 * Flags such as isUse, isModifyPwd and certFlag are Strings, not booleans, so they are
	 * compared as text.
	 */
	private String isUse;
	private String isModifyPwd;
	/**
	 * The Date fields hold mutable java.util.Date objects, and the getters return the same
	 * instance rather than a copy.
	 */
	private Date modifyPwdTime;
	private Date lastLoginTime;
	private Date createTime;
	private String createUser;
	private String createCompany;
	/**
	 * A reference to a Company object that the getter and setter share rather than copy.
	 */
	private Company company;
	/**
	 * Starts as an empty raw HashSet, so getUserRoles returns null only if setUserRoles was given
	 * null.
	 */
	private Set userRoles = new HashSet(0);
	private String businessType;
	private String regRoleId;
	/**
	 * customsCode and customsCodeExt are two separate Strings; neither is derived from the other
	 * here.
	 */
	private String customsCode;
	private String customsCodeExt;
	private String customsName;
	/**
	 * clientsDesc, rolesDesc, newRoles and newClients are single Strings, and no splitting is done
	 * on them here.
	 */
	private String clientsDesc;
	private String rolesDesc;
	private String newRoles;
	private String newClients;
	private String certFlag;
	/**
	 * random is held as given; nothing here generates or checks it.
	 */
	private String random;

	/**
	 * A public no-arg constructor lets the form be created by reflection; every field except
	 * userRoles starts null.
	 */
	public User() {
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public String getUserPwd2() {
		return userPwd2;
	}

	public void setUserPwd2(String userPwd2) {
		this.userPwd2 = userPwd2;
	}

	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getUserLoginType() {
		return userLoginType;
	}

	public void setUserLoginType(String userLoginType) {
		this.userLoginType = userLoginType;
	}

	public String getUserDpt() {
		return userDpt;
	}

	public void setUserDpt(String userDpt) {
		this.userDpt = userDpt;
	}

	public String getUserDuty() {
		return userDuty;
	}

	public void setUserDuty(String userDuty) {
		this.userDuty = userDuty;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEMail() {
		return EMail;
	}

	public void setEMail(String EMail) {
		this.EMail = EMail;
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

	public String getIsUse() {
		return isUse;
	}

	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

	public String getIsModifyPwd() {
		return isModifyPwd;
	}

	public void setIsModifyPwd(String isModifyPwd) {
		this.isModifyPwd = isModifyPwd;
	}

	public Date getModifyPwdTime() {
		return modifyPwdTime;
	}

	public void setModifyPwdTime(Date modifyPwdTime) {
		this.modifyPwdTime = modifyPwdTime;
	}

	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getCreateCompany() {
		return createCompany;
	}

	public void setCreateCompany(String createCompany) {
		this.createCompany = createCompany;
	}

	public Company getCompany() {
		return company;
	}

	public void setCompany(Company company) {
		this.company = company;
	}

	public Set getUserRoles() {
		// Returns the live set, so additions made through it change this user.
		return userRoles;
	}

	/**
	 * Replaces the set reference itself; the old set's contents are not merged in.
	 */
	public void setUserRoles(Set userRoles) {
		this.userRoles = userRoles;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getRegRoleId() {
		return regRoleId;
	}

	public void setRegRoleId(String regRoleId) {
		this.regRoleId = regRoleId;
	}

	public String getCustomsCode() {
		return customsCode;
	}

	public void setCustomsCode(String customsCode) {
		this.customsCode = customsCode;
	}

	public String getCustomsCodeExt() {
		return customsCodeExt;
	}

	public void setCustomsCodeExt(String customsCodeExt) {
		this.customsCodeExt = customsCodeExt;
	}

	public String getCustomsName() {
		return customsName;
	}

	public void setCustomsName(String customsName) {
		this.customsName = customsName;
	}

	public String getClientsDesc() {
		return clientsDesc;
	}

	public void setClientsDesc(String clientsDesc) {
		this.clientsDesc = clientsDesc;
	}

	public String getRolesDesc() {
		return rolesDesc;
	}

	public void setRolesDesc(String rolesDesc) {
		this.rolesDesc = rolesDesc;
	}

	public String getNewRoles() {
		return newRoles;
	}

	public void setNewRoles(String newRoles) {
		this.newRoles = newRoles;
	}

	public String getNewClients() {
		return newClients;
	}

	public void setNewClients(String newClients) {
		this.newClients = newClients;
	}

	public String getCertFlag() {
		return certFlag;
	}

	public void setCertFlag(String certFlag) {
		this.certFlag = certFlag;
	}

	public String getRandom() {
		return random;
	}

	public void setRandom(String random) {
		this.random = random;
	}

}
