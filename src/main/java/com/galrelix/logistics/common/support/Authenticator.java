/*
 * Contract for a yes/no permission check of a user against an action path or method name.
 */
package com.galrelix.logistics.common.support;

import com.galrelix.portal.to.User;

public interface Authenticator {
	public boolean check(User user,String actionOrMethodName);
}
