/*
 * Saves the parents a role inherits from. The ids selected in the "selectedmodule" list are joined
 * into the role's parent role id and the role is updated. The refreshed parent and permitted role
 * lists, with the role's name and id, are then put back on the request, the same attributes the
 * initial inherit action sets.
 */
package com.galrelix.portal.role.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.portal.role.service.RoleManager;
import com.galrelix.portal.to.Role;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InheritRoleAction extends BaseAction {
	private RoleManager roleManager;
	public InheritRoleAction(){

	}
	public ActionForward onSubmit(ActionMapping mapping, Object bean, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String roleId = request.getParameter("roleId");
				// Values are joined with ";" and no trailing separator, e.g. {"3","7","9"} gives
				// "3;7;9". When nothing is selected, result stays empty and the role is saved with
				// an empty parent role id.
				String[] value = request.getParameterValues("selectedmodule");
				String result = "";
				if(value!=null){
					for(int i=0;i<value.length;i++){
						System.out.println("从列表框中获取的数据是:"+value[i]);
						if(i==value.length-1){
							result+=value[i];
						}else{
							result+=value[i]+";";
						}
					}
					System.out.println(result);
				}else{
					System.out.println("没有数据");
				}
	    
				// The role is reloaded by the "roleId" parameter instead of being bound from a
				// form, so only its parent role id is changed before the update.
				Role role= roleManager.getRole(roleId);
				
				role.setParentRoleId(result);
				roleManager.updateRole(role);
				// Both lists are read after the update, so they reflect the parents just saved.
				List parentRoles = roleManager.getParentRoles(role);
				List permitList =roleManager.getPermitRoles(role);
				request.setAttribute("permitList",permitList);
				request.setAttribute("parentRoles",parentRoles);
				request.setAttribute("roleName",role.getRoleName());
				request.setAttribute("roleId",role.getRoleId());
				return mapping.findForward("success");
		
	}
	
	public RoleManager getRoleManager() {
		return roleManager;
	}
	public void setRoleManager(RoleManager roleManager) {
		this.roleManager = roleManager;
	}

 

}
