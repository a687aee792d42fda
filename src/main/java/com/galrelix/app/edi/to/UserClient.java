/*
 * Serializable link between a portal User and a Client; the two-argument constructor passes both
 * to BaseUserClient unchanged.
 */
package com.galrelix.app.edi.to;

import com.galrelix.app.edi.to.base.BaseUserClient;
import com.galrelix.portal.to.User;

import java.io.Serializable;

/**
 * 用户与货主之间的关系
 */
public class UserClient extends BaseUserClient implements Serializable {
	
	private static final long serialVersionUID = 8605584772740812886L;

	public UserClient() {
    }

    public UserClient(User user, Client client) {
		super(user, client);
	}
}
