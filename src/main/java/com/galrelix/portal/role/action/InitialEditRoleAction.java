/*
 * Loads the role named by the "Id" parameter, copies its properties into the action form and
 * forwards to the edit page. The request gets the role's own company as the only entry in
 * "companyList", that company's id as "thecompanyId" and the role's level type.
 */
package com.galrelix.portal.role.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.portal.role.service.RoleManager;
import com.galrelix.portal.to.Company;
import com.galrelix.portal.to.Role;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitialEditRoleAction extends BaseAction {
	private RoleManager roleManager;
	public InitialEditRoleAction(){

	}
	public ActionForward onSubmit(ActionMapping mapping, Object bean, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String roleId=request.getParameter("Id");
		Role role=roleManager.getRole(roleId);
		// A single-element list, so the company choices on the edit page hold only the role's
		// current company.
		List companyList = new ArrayList();
		Company company = role.getCompany();
		companyList.add(company);
		
		fillPropertyfromBean(getForm(), role);
		// The company id is stored as text, e.g. 12 becomes "12".
		request.setAttribute("thecompanyId", String.valueOf(role.getCompany().getCompanyId()));
		request.setAttribute("companyList",companyList);
		request.setAttribute("levelType",role.getLevelType());
		return mapping.findForward("success"); 
	}
	
	public RoleManager getRoleManager() {
		return roleManager;
	}
	public void setRoleManager(RoleManager roleManager) {
		this.roleManager = roleManager;
	}

 

}
