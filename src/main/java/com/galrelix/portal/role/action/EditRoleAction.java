/*
 * Handles a submitted edit-role form. The bound Role goes to roleManager.updateRole, and the
 * localized result is exposed as the "msg" request attribute. It works like the add action without
 * the company id, and both the success path and the RuntimeException path forward to "success".
 */
package com.galrelix.portal.role.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.role.service.RoleManager;
import com.galrelix.portal.to.Role;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditRoleAction extends BaseAction {
	private RoleManager roleManager;
	public EditRoleAction(){

	}
	public ActionForward onSubmit(ActionMapping mapping, Object bean, HttpServletRequest request, HttpServletResponse response) throws Exception {
		Role role=(Role)bean;
		Message message=null;
		
		Locale locale = getLocale(request);
		
		try{
			 message=roleManager.updateRole(role);
			 request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(message.getMessage(),message.getObject(), "Required",locale));
			 return mapping.findForward("success");
		}catch(RuntimeException e){
			 String msg="portal.role.update.failure";
			 message=new Message(msg,new Object[]{role.getRoleName()});
			 e.printStackTrace();
			 request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(message.getMessage(),message.getObject(), "Required",locale));
			return mapping.findForward("success");
		}
	}
	
	public RoleManager getRoleManager() {
		return roleManager;
	}
	public void setRoleManager(RoleManager roleManager) {
		this.roleManager = roleManager;
	}

 

}
