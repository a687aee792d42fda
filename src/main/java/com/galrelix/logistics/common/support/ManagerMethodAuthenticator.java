package com.galrelix.logistics.common.support;

import com.galrelix.logistics.common.util.ThreadLocalUtils;
import com.galrelix.portal.to.User;

import java.security.AccessControlException;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Intercepts method calls and lets one through only when every configured authenticator accepts
 * the thread-local current user with the called method's name. That user is the one
 * InitialEnvironment stored under the same key earlier in the request thread. If no authenticators
 * are set, calls proceed unchecked with a warning. The first refusal throws
 * AccessControlException, so the target method is never invoked.
 */
public class ManagerMethodAuthenticator implements MethodInterceptor {
    Log log = LogFactory.getLog(ManagerMethodAuthenticator.class);
    private Authenticator[] authenticators;
    
	public Object invoke(MethodInvocation invocation) throws Throwable {
	    if(authenticators == null){
	        log.warn("Authenticator can not found!!! check method = " + invocation.getMethod().getName());
	        return invocation.proceed();
	    }
	    
        String method = invocation.getMethod().getName();
		for (int i = 0; i < authenticators.length; i++) {
	        if(!authenticators[i].check((User)ThreadLocalUtils.get("com.galrelix.logistics.common.support.CommonDataSupport.Current_user"),method)){
	            throw new AccessControlException("access refuse, the method = " + method);
	        }
	    }
		return invocation.proceed();
	}
	public Authenticator[] getAuthenticators() {
		return authenticators;
	}
	public void setAuthenticators(Authenticator[] authenticators) {
		this.authenticators = authenticators;
	}
	
}
