/*
 * Changes the password of the user whose id is in the session attribute userId, taking the new
 * password from pwd1 and the old one from opwd and passing both to UserManager.changePassword. In
 * onSubmit, method=changePassword gives an Ajax reply of {success:true|false}; any other method
 * sets a localized msg attribute and forwards to success or to edit.success. changePassword
 * repeats the Ajax branch as a separate dispatch target. An empty opwd skips the manager call, so
 * the Ajax paths report false and the form path reports a not-null message.
 */
package com.galrelix.portal.user.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.common.SystemConstats;
import com.galrelix.portal.user.service.UserManager;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateUserPasswordAction extends BaseAction {
	
	private UserManager userManage;
	
	
	public ActionForward onSubmit(ActionMapping mapping, Object command, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Any method value other than changePassword, after trimming, takes the form branch.
		if(StringHelp.trimNull(request.getParameter("method")).equals("changePassword")){
			boolean isSuccess = false;
			try{ 
				String userId = (String)request.getSession().getAttribute("userId");
				String userPwd = "";
				String userOldPwd="";
				Message message=null;
				// A blank pwd1 is passed on as an empty new password whenever opwd is present.
				if(!StringHelp.trimNull(request.getParameter("pwd1")).equals("")){
		    		userPwd = StringHelp.trimNull(request.getParameter("pwd1"));
		    	}
				if(!StringHelp.trimNull(request.getParameter("opwd")).equals("")){
		    		userOldPwd = StringHelp.trimNull(request.getParameter("opwd"));
		    		message = getUserManage().changePassword(userId, userPwd, userOldPwd);
		    		isSuccess = message.isSuccess();
		    	}
			}catch(Exception e){
				e.printStackTrace();
			}
			response.setContentType("text/xml;charset=utf-8");
			
			response.getWriter().print("{success:"+isSuccess+"}");
			
			return null;
		}else{
			String userId = (String)request.getSession().getAttribute("userId");
			String userPwd = "";
			String userOldPwd="";
			Message message=null;
			Locale locale =getLocale(request);
			if(!StringHelp.trimNull(request.getParameter("pwd1")).equals("")){
	    		userPwd = StringHelp.trimNull(request.getParameter("pwd1"));
	    	}
			// Only a non-blank old password reaches the manager, and the forward depends on
			// whether the call throws, not on message.isSuccess().
			if(!StringHelp.trimNull(request.getParameter("opwd")).equals("")){
	    		userOldPwd = StringHelp.trimNull(request.getParameter("opwd"));
	    		try {
	    			
	    			message= getUserManage().changePassword(userId, userPwd, userOldPwd);
					request.setAttribute("msg",this.getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale));
					return mapping.findForward("success");
				} catch (RuntimeException e) {
					message = new Message("portal.user.update.failure",new Object[]{});
					e.printStackTrace();
					request.setAttribute("msg",this.getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale));
					// msg_ex joins the text from SystemConstats.myException with the cause's
					// message when there is a cause, otherwise with the exception's own message.
					request.setAttribute("msg_ex",SystemConstats.myException(e)+":"+(e.getCause()!=null?e.getCause().getMessage():e.getMessage()));
					return mapping.findForward("edit.success");
				} 
	    		
	    	}else{
	    		message = new Message("portal.chgpwd.update.password.notnull",new Object[]{});
	    		request.setAttribute("msg",this.getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale));
	    		return mapping.findForward("success");
	    	}
			
			
		}
		
	}
	
	/**
	 * Gives the same result as the changePassword branch of onSubmit: it reads userId from the
	 * session, takes pwd1 and opwd, and replies with a JSON success flag.
	 */
	public ActionForward changePassword(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		log.info("????????AAAAAAAAAAAAAAAAAAAAA??????");
		
		boolean isSuccess = false;
		try{ 
			String userId = (String)request.getSession().getAttribute("userId");
			String userPwd = "";
			String userOldPwd="";
			Message message=null;
			if(!StringHelp.trimNull(request.getParameter("pwd1")).equals("")){
	    		userPwd = StringHelp.trimNull(request.getParameter("pwd1"));
	    	}
			if(!StringHelp.trimNull(request.getParameter("opwd")).equals("")){
	    		userOldPwd = StringHelp.trimNull(request.getParameter("opwd"));
	    		message = getUserManage().changePassword(userId, userPwd, userOldPwd);
	    		isSuccess = message.isSuccess();
	    	}
		}catch(Exception e){
			e.printStackTrace();
		}
		response.setContentType("text/xml;charset=utf-8");
		
		response.getWriter().print("{success:"+isSuccess+"}");
		
		return null;
	}

	public UserManager getUserManage() {
		return userManage;
	}

	public void setUserManage(UserManager userManage) {
		this.userManage = userManage;
	}

}
