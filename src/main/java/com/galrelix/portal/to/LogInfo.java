/*
 * Serializable bean for one operation log record: which function ran, with what argument and
 * result, who ran it (login and company), from which computer and when. Each field is set on its
 * own through its setter; nothing here fills defaults or checks that fields agree.
 */
package com.galrelix.portal.to;

import java.io.Serializable;
import java.util.Date;

/**
 * 操作日志(HQL 中亦名 EdiWebLog)
 */
public class LogInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A Long rather than a long, so it reads null until an id is assigned.
	 */
	private Long logCode;
	private String functionCode;
	private String functionName;
	/**
	 * Argument and result are stored as free-text Strings, with no length limit enforced here.
	 */
	private String functionArg;
	private String functionResult;
	/**
	 * logName and logType are plain Strings; no set of allowed types is checked here.
	 */
	private String logName;
	private String logType;
	/**
	 * A Long like User.userId, while companyId below is a String like BaseCompany.companyId.
	 */
	private Long loginId;
	private String loginName;
	private String companyId;
	private String companyName;
	private String operateComputer;
	/**
	 * java.util.Date is mutable and the getter returns this same instance, so a caller that
	 * changes it changes the record.
	 */
	private Date operateDate;

	public LogInfo() {
	}

	public Long getLogCode() {
		return logCode;
	}

	public void setLogCode(Long logCode) {
		this.logCode = logCode;
	}

	public String getFunctionCode() {
		return functionCode;
	}

	public void setFunctionCode(String functionCode) {
		this.functionCode = functionCode;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public String getFunctionArg() {
		return functionArg;
	}

	public void setFunctionArg(String functionArg) {
		this.functionArg = functionArg;
	}

	public String getFunctionResult() {
		return functionResult;
	}

	public void setFunctionResult(String functionResult) {
		this.functionResult = functionResult;
	}

	public String getLogName() {
		return logName;
	}

	public void setLogName(String logName) {
		this.logName = logName;
	}

	public String getLogType() {
		return logType;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public Long getLoginId() {
		return loginId;
	}

	public void setLoginId(Long loginId) {
		this.loginId = loginId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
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

	public String getOperateComputer() {
		return operateComputer;
	}

	public void setOperateComputer(String operateComputer) {
		this.operateComputer = operateComputer;
	}

	public Date getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(Date operateDate) {
		this.operateDate = operateDate;
	}

}
