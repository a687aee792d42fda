/*
 * Composite key of a user id and a client id, compared by value so that two separately built keys
 * for the same pair are equal and hash alike.
 */
package com.galrelix.app.edi.to.base;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * UserClient 的联合主键
 */
public class UserClientId implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String clientId;

	public UserClientId() {
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	/**
	 * Only another UserClientId can match, and a null argument fails the instanceof test; both
	 * fields are compared, with two nulls counting as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof UserClientId)) {
			return false;
		}
		UserClientId o = (UserClientId) other;
		return new EqualsBuilder().append(userId, o.getUserId())
				.append(clientId, o.getClientId()).isEquals();
	}

	/**
	 * Built from the same two fields that equals compares, so equal keys always land in the same
	 * hash bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(userId).append(clientId).toHashCode();
	}

}
