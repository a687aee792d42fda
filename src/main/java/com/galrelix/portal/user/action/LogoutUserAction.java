/*
 * Ends a user's session on logout: it removes the login, user and saved search attributes one by
 * one, then invalidates the session and forwards to success.
 */
package com.galrelix.portal.user.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.portal.user.service.UserManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LogoutUserAction extends BaseAction {
	private UserManager userManage;

	public UserManager getUserManage() {
		return userManage;
	}

	public void setUserManage(UserManager userManage) {
		this.userManage = userManage;
	}
    public ActionForward onSubmit(ActionMapping mapping, Object bean,
                  HttpServletRequest request,
                  HttpServletResponse response)
   	             throws Exception{

    	request.getSession().removeAttribute("userLoginType");
    	request.getSession().removeAttribute("ediClientType");
    	request.getSession().removeAttribute("userId");
    	request.getSession().removeAttribute("SYSTEM_USER");   	
    	request.getSession().removeAttribute("Seeksession");
    	request.getSession().removeAttribute("searchConditions");
    	// getSession() without an argument creates a session when none exists, so a request
    	// without one still gets a session created and then invalidated; invalidate must come
    	// last, since the session cannot be used after it.
    	request.getSession().invalidate();
		
	 return mapping.findForward("success");

    }
}
