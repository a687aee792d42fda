/*
 * Decides access by building a new AuthorizationManagerImpl on each call, fetching the user's
 * function-code string by user id, and asking isPass whether that string permits the given path or
 * method name. It logs the outcome and returns it unchanged.
 */
package com.galrelix.logistics.common.util;

import com.galrelix.logistics.common.support.Authenticator;
import com.galrelix.portal.authorization.AuthorizationManager;
import com.galrelix.portal.authorization.AuthorizationManagerImpl;
import com.galrelix.portal.to.User;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionAuthenticator implements Authenticator {
    protected Log log = LogFactory.getLog(ActionAuthenticator.class);
	public boolean check(User user, String actionOrMethodName){
    	AuthorizationManager checkPass = new AuthorizationManagerImpl();
		
		String strFunc = checkPass.funcCodeStr(String.valueOf(user.getUserId()));
		
		
		boolean isSuccess = checkPass.isPass(actionOrMethodName, strFunc);
		
		if(isSuccess){
			log.info("user access uri="+actionOrMethodName+", the user id ="+String.valueOf(user.getUserId()) + ",authenicating success");
		}else{
			log.info("user access uri="+actionOrMethodName+", the user id ="+String.valueOf(user.getUserId()) + ",authenicating failed");
		}
		return isSuccess;
	}
	
}
