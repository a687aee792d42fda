/*
 * Role entity built on BaseRole; the only field it adds is parentRoleName, which no constructor
 * sets.
 */
package com.galrelix.portal.to;

import com.galrelix.portal.to.base.BaseRole;

import java.io.Serializable;
import java.util.Set;

/**
 * 角色实体
 */
public class Role extends BaseRole implements Serializable {

	private static final long serialVersionUID = 5836924996347591004L;
	/**
	 * Set only through setParentRoleName; it is held apart from, not derived from, the parent id
	 * given to the full constructor.
	 */
	private String parentRoleName;

	// Constructors
	/** default constructor */
	public Role() {
	}

	/** minimal constructor */
	public Role(Company company) {
		super(company);

	}

	/** full constructor */
	public Role(Company company, String roleName, String sysType,
			String parnetRoleId, String roleEnable, String roleResume,
			Set funcmodels, Set userRoles) {
		super(company, roleName, sysType, parnetRoleId, roleEnable, roleResume,
				funcmodels, userRoles);

	}

	public void remvoeFunc(RoleFuncmodel roleFuncmodel) {
		// no-op
	}

	public String getParentRoleName() {
		return parentRoleName;
	}

	public void setParentRoleName(String parentRoleName) {
		this.parentRoleName = parentRoleName;
	}

}
