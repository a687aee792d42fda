/*
 * Prepares the role toolbar page. When the session's "userLoginType" is "1", a company list from
 * the manager is placed on the request as "companyList". Any other login type forwards to
 * "success" without that list.
 */
package com.galrelix.portal.role.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.portal.role.service.RoleManager;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitRoleToolBarJSPAction extends BaseAction {
	private RoleManager roleManager;
	public InitRoleToolBarJSPAction(){

	}
	public ActionForward onSubmit(ActionMapping mapping, Object bean, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// The "userLoginType" session attribute must be present, because toString is called on it
		// directly.
		String loginType = request.getSession().getAttribute("userLoginType").toString();
		
		if("1".equals(loginType)){
			
			List list = roleManager.getNotGalreLixCompanys();
			request.setAttribute("companyList", list);
		}
		
		
		return mapping.findForward("success");

	}
	
	public RoleManager getRoleManager() {
		return roleManager;
	}
	public void setRoleManager(RoleManager roleManager) {
		this.roleManager = roleManager;
	}

 

}
