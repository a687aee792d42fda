/*
 * Serializable bean for a client record: a string id, a name, the owning Company, a validity flag
 * kept as a String, a creation date and a raw Set of user links. All state is set through setters
 * after the no-argument constructor, and no value is checked.
 */
package com.galrelix.app.edi.to;

import com.galrelix.portal.to.Company;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 货主(EDI客户)
 */
public class Client implements Serializable {

	private static final long serialVersionUID = 1L;

	private String clientId;
	private String cnName;
	private Company company;
	private String valid;
	private Date createDate;
	/**
	 * Starts as an empty set rather than null, so callers can iterate or add before any setter
	 * runs; setUserClients replaces the set reference itself.
	 */
	private Set userClients = new HashSet(0);

	public Client() {
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getCnName() {
		return cnName;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	public Company getCompany() {
		return company;
	}

	public void setCompany(Company company) {
		this.company = company;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Set getUserClients() {
		return userClients;
	}

	public void setUserClients(Set userClients) {
		this.userClients = userClients;
	}

}
