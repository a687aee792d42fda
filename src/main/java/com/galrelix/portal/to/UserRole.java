/*
 * Serializable link bean that pairs one User with one Role under a UserRoleId, each held by
 * reference and exposed through plain getters and setters.
 */
package com.galrelix.portal.to;

import com.galrelix.portal.to.base.UserRoleId;

import java.io.Serializable;

/**
 * 用户与角色的关系
 */
public class UserRole implements Serializable {

	private static final long serialVersionUID = 1L;

	private UserRoleId id;
	private User user;
	private Role role;

	public UserRole() {
	}

	public UserRoleId getId() {
		return id;
	}

	public void setId(UserRoleId id) {
		this.id = id;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

}
