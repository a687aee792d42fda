/*
 * Value pair of userId and roleId whose equals and hashCode both draw on those two fields alone.
 * Two instances holding, say, userId 1 and roleId 2 therefore compare equal and hash alike, which
 * hash-based collections need.
 */
package com.galrelix.portal.to.base;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * UserRole 的联合主键
 */
public class UserRoleId implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long roleId;

	public UserRoleId() {
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public boolean equals(Object other) {
		// A null argument fails the instanceof test and returns false; null ids on either side are
		// compared null-safely by EqualsBuilder.
		if (!(other instanceof UserRoleId)) {
			return false;
		}
		UserRoleId o = (UserRoleId) other;
		return new EqualsBuilder().append(userId, o.getUserId())
				.append(roleId, o.getRoleId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(userId).append(roleId).toHashCode();
	}

}
