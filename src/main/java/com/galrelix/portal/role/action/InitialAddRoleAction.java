/*
 * Prepares the add-role form using the company list returned by roleManager.getInitAddCompanyList.
 */
package com.galrelix.portal.role.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.portal.role.service.RoleManager;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitialAddRoleAction extends BaseAction {
	private RoleManager roleManager;
	public InitialAddRoleAction(){

	}
	public ActionForward onSubmit(ActionMapping mapping, Object bean, HttpServletRequest request, HttpServletResponse response) throws Exception {
		 List companyList= roleManager.getInitAddCompanyList();
		 
		 // A null or empty list forwards to "allCompanySaveAdmin.success" without setting
		 // "companyList". Otherwise the list is exposed and the form view "success" is shown.
		 if(companyList == null ||companyList .size()==0){
			return mapping.findForward("allCompanySaveAdmin.success"); 
		 }else{
			request.setAttribute("companyList",companyList);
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
