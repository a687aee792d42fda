/*
 * Company record that adds admin-user, creator, area and date fields to BaseCompany.
 * setUserAdminStr is the only setter with logic: it fills the admin id and name from a single
 * ';'-separated string and masks the password.
 */
package com.galrelix.portal.to;

import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.to.base.BaseCompany;

import java.io.Serializable;
import java.util.Date;

public class Company extends BaseCompany implements Serializable {
	private Date originateDate;
	private String userAdminId; 
	private String userAdminName;
	private String userAdminPwd;
	private String userAdminStr;
	private String createUser;
	private String createCompany;
	
	private String areaCode;// 分区代码
	
	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}


	/**
	 * Only the no-argument constructor fills this with the current time; the five-argument
	 * constructor leaves it null until setCreateDate is called.
	 */
	private Date createDate;
	
	
	private static final long serialVersionUID = -232122384114868198L;

	public Company() {
		this.createDate = new Date();
	}

	public Company(String companyId, String companyName, String companyState,
			CompanyType companyType, String engName) {
		super(companyId, companyName, companyState, companyType, engName);
	}

	public String getUserAdminId() {
		return userAdminId;
	}

	public void setUserAdminId(String userAdminId) {
		this.userAdminId = userAdminId;
	}

	public String getUserAdminName() {
		return userAdminName;
	}

	public void setUserAdminName(String userAdminName) {
		this.userAdminName = userAdminName;
	}

	public String getUserAdminPwd() {
		return userAdminPwd;
	}

	public void setUserAdminPwd(String userAdminPwd) {
		this.userAdminPwd = userAdminPwd;
	}

	public String getUserAdminStr() {
		return userAdminStr;
	}

	/**
	 * The raw string is always stored. It is split only when it is non-blank and contains ';':
	 * part 0 becomes the admin id, part 1 the name, and the password becomes the mask whatever the
	 * part count. So "u1;Admin;x" gives id u1, name Admin and a masked password. Without ';' the
	 * id, name and password keep their old values.
	 */
	public void setUserAdminStr(String userAdminStr) {
		this.userAdminStr = userAdminStr;
		if((!"".equals(StringHelp.trimNull(userAdminStr))) && userAdminStr.indexOf(";")!=-1){
			String[] str= StringHelp.getStrArrary(StringHelp.trimNull(userAdminStr), ";");
			if(str!=null){
				for(int i=0;i<str.length;i++){
					if(i==0){this.setUserAdminId(str[i]);} 
					if(i==1){this.setUserAdminName(str[i]);} 
					if(i==2){/**密码只显示掩码*/
						this.setUserAdminPwd("**********") ; 
					} 
				}
				this.setUserAdminPwd("**********"); 
			} 
		}
	}

	public Date getOriginateDate() {
		return originateDate;
	}

	public void setOriginateDate(Date originateDate) {
		this.originateDate = originateDate;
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

}
