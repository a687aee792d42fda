/*
 * Shows one role for viewing. The role for the "Id" parameter is loaded, copied into the action
 * form and also put on the request as "role" before forwarding to "success".
 */
package com.galrelix.portal.role.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.portal.role.service.RoleManager;
import com.galrelix.portal.to.Role;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitialSeeRoleAction extends BaseAction {
	private RoleManager roleManager;
	public InitialSeeRoleAction(){

	}
	public ActionForward onSubmit(ActionMapping mapping, Object bean, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String roleId=request.getParameter("Id");
		System.out.println("******************");
		System.out.println(roleId);
		System.out.println("******************");
		Role role=roleManager.getRole(roleId);
		
		// The form and the "role" attribute carry the same data, so the view can read either one.
		fillPropertyfromBean(getForm(), role);
		request.setAttribute("role", role);
		return mapping.findForward("success"); 
	}
	
	public RoleManager getRoleManager() {
		return roleManager;
	}
	public void setRoleManager(RoleManager roleManager) {
		this.roleManager = roleManager;
	}

 

}
