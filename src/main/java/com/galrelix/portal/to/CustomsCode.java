/*
 * Serializable holder for one customs area, with its code, names, parent code, clearance type,
 * contact details, a user count and creator data. Each field has one getter and one setter, and
 * there is no other logic.
 */
package com.galrelix.portal.to;

import java.io.Serializable;
import java.util.Date;

public class CustomsCode implements Serializable {

	private String customsCode;// 关区编号
	private String customsName;// 关区名称
	private String customsSName;// 关区简称
	/**
	 * Held as plain text; nothing here checks that it matches an existing customs code.
	 */
	private String pCustomsCode;// 上级关区
	private String customsClass;// 通关类型
	private String customCat;// 是否海关直属
	private String customTel;// 负责人电话
	private String customAddress;// 海关通关地址
	/**
	 * An int, so it reads 0 until set; no method here computes it.
	 */
	private int userCounts;// 人数——统计全部
	private String createUser;// 创建人
	/**
	 * Not filled automatically, unlike Company's no-argument constructor; it stays null until
	 * setCreateDate is called.
	 */
	private Date createDate;// 创建日期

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

	public String getCustomsSName() {
		return customsSName;
	}

	public void setCustomsSName(String customsSName) {
		this.customsSName = customsSName;
	}

	/**
	 * The accessor names keep the lowercase p of the field name.
	 */
	public String getpCustomsCode() {
		return pCustomsCode;
	}

	public void setpCustomsCode(String pCustomsCode) {
		this.pCustomsCode = pCustomsCode;
	}

	public String getCustomsClass() {
		return customsClass;
	}

	public void setCustomsClass(String customsClass) {
		this.customsClass = customsClass;
	}

	public String getCustomCat() {
		return customCat;
	}

	public void setCustomCat(String customCat) {
		this.customCat = customCat;
	}

	public String getCustomTel() {
		return customTel;
	}

	public void setCustomTel(String customTel) {
		this.customTel = customTel;
	}

	public String getCustomAddress() {
		return customAddress;
	}

	public void setCustomAddress(String customAddress) {
		this.customAddress = customAddress;
	}

	public int getUserCounts() {
		return userCounts;
	}

	public void setUserCounts(int userCounts) {
		this.userCounts = userCounts;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

}
