/*
 * Abstract serializable base for a link between a User and a Client, carrying a UserClientId
 * composite key beside the two objects.
 */
package com.galrelix.app.edi.to.base;

import com.galrelix.app.edi.to.Client;
import com.galrelix.portal.to.User;

import java.io.Serializable;

/**
 * UserClient 基类
 */
public abstract class BaseUserClient implements Serializable {

	private UserClientId id;
	private User user;
	private Client client;

	public BaseUserClient() {
	}

	/**
	 * Sets only the two objects; the id stays null until setId is called, and nothing here keeps
	 * it in step with user or client.
	 */
	public BaseUserClient(User user, Client client) {
		this.user = user;
		this.client = client;
	}

	public UserClientId getId() {
		return id;
	}

	public void setId(UserClientId id) {
		this.id = id;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

}
