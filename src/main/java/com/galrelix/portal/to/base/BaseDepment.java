/*
 * Abstract serializable holder for a Company reference plus a name string and a remark string.
 * Values come in through the three-argument constructor or the setters and go out unchanged
 * through the getters, with no checks, so any of them may be null.
 */
package com.galrelix.portal.to.base;

import com.galrelix.portal.to.Company;

import java.io.Serializable;

/**
 * Depment 基类
 */
public abstract class BaseDepment implements Serializable {

	private Company company;
	private String demtmentName;
	private String deptRemark;

	public BaseDepment() {
	}

	public BaseDepment(Company company, String demtmentName, String deptRemark) {
		this.company = company;
		this.demtmentName = demtmentName;
		this.deptRemark = deptRemark;
	}

	public Company getCompany() {
		return company;
	}

	public void setCompany(Company company) {
		this.company = company;
	}

	public String getDemtmentName() {
		return demtmentName;
	}

	public void setDemtmentName(String demtmentName) {
		this.demtmentName = demtmentName;
	}

	public String getDeptRemark() {
		return deptRemark;
	}

	public void setDeptRemark(String deptRemark) {
		this.deptRemark = deptRemark;
	}

}
