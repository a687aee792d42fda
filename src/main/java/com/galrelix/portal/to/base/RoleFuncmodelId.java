/*
 * Composite key pairing a role's numeric id with a function's string id; equals and hashCode both
 * use the pair, each field handled null-safely, so it can serve as a map or set key.
 */
package com.galrelix.portal.to.base;

import org.apache.commons.lang.builder.CompareToBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * TRoleFuncmodelId entity.
 */

public class RoleFuncmodelId implements java.io.Serializable {

	// Fields

	private Long roleId;
	private String funcId;

	// Constructors

	/** default constructor */
	public RoleFuncmodelId() {
	}

	/** full constructor */
	public RoleFuncmodelId(Long roleId, String funcId) {
		this.roleId = roleId;
		this.funcId = funcId;
	}

	// Property accessors

	public Long getRoleId() {
		return this.roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public String getFuncId() {
		return this.funcId;
	}

	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof RoleFuncmodelId))
			return false;
		RoleFuncmodelId castOther = (RoleFuncmodelId) other;

		// Each field matches when both sides hold the same reference, which covers both being
		// null, or both are non-null and equal; a null on only one side makes the keys unequal.
		return ((this.getRoleId() == castOther.getRoleId()) || (this
				.getRoleId() != null
				&& castOther.getRoleId() != null && this.getRoleId().equals(
				castOther.getRoleId())))
				&& ((this.getFuncId() == castOther.getFuncId()) || (this
						.getFuncId() != null
						&& castOther.getFuncId() != null && this.getFuncId()
						.equals(castOther.getFuncId())));
	}

	public int hashCode() {
		// Combines the fields with the 17 and 37 scheme, a null field adding 0; with both fields
		// null the result is 37 * 17 = 629 and then 37 * 629 = 23273.
		int result = 17;

		result = 37 * result
				+ (getRoleId() == null ? 0 : this.getRoleId().hashCode());
		result = 37 * result
				+ (getFuncId() == null ? 0 : this.getFuncId().hashCode());
		return result;
	}

	public int compareTo(Object obj) {
		// Orders by funcId before roleId, the reverse of the field order, and returns -1 for null
		// or an object of another class.
		int res=-1;
		if(obj != null && getClass().isAssignableFrom(obj.getClass())) {
	        	RoleFuncmodelId s=(RoleFuncmodelId)obj;
			res = new CompareToBuilder()
			.append(funcId, s.getFuncId())
			.append(roleId, s.getRoleId())
			.toComparison();
        }
        return res;
	}

	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
