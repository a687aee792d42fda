/*
 * Composite key of a user id and a port id, compared by value so that two separately built keys
 * for the same pair are equal and hash alike.
 */
package com.galrelix.app.packinglist.to;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * TUserPort 的联合主键
 */
public class TUserPortId implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String portId;

	public TUserPortId() {
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getPortId() {
		return portId;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	/**
	 * Only another TUserPortId can match, and a null argument fails the instanceof test; both
	 * fields are compared, with two nulls counting as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof TUserPortId)) {
			return false;
		}
		TUserPortId o = (TUserPortId) other;
		return new EqualsBuilder().append(userId, o.getUserId())
				.append(portId, o.getPortId()).isEquals();
	}

	/**
	 * Uses the same two fields as equals, so keys that are equal always share a hash code.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(userId).append(portId).toHashCode();
	}

}
