/*
 * Opens the inheritance page for the role given by "Id". Only roles whose level type is "2" or "4"
 * can inherit; for them the current parents and the permitted candidate roles go on the request
 * with the role's name and id, and the action forwards to "success". Any other level forwards to
 * "failure" with "error" set to "0" and a localized message naming the role.
 */
package com.galrelix.portal.role.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.role.service.RoleManager;
import com.galrelix.portal.to.Role;
import com.galrelix.portal.to.User;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitialInheritRoleAction extends BaseAction {
	private RoleManager roleManager;
	public InitialInheritRoleAction(){

	}
	public ActionForward onSubmit(ActionMapping mapping, Object bean, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		String roleId=request.getParameter("Id");
		Role role=roleManager.getRole(roleId);
		
		HttpSession session =request.getSession();
		User user = (User)session.getAttribute("SYSTEM_USER");
		boolean isInherit=false;
		// The constant string is on the left of equals, so a null level type counts as not
		// inheritable instead of throwing.
		if("2".equals(role.getLevelType())||"4".equals(role.getLevelType())){
			isInherit = true;
		}
		Message message=null;
		Locale locale = getLocale(request);
		// These are the same attributes InheritRoleAction sets after saving, so both actions feed
		// the same page.
		if(isInherit){
		    List parentRoles = roleManager.getParentRoles(role);
			List permitList =roleManager.getPermitRoles(role);
			request.setAttribute("permitList",permitList);
			request.setAttribute("parentRoles",parentRoles);
			request.setAttribute("roleName",role.getRoleName());
			request.setAttribute("roleId",role.getRoleId());
			return mapping.findForward("success"); 
		}else{
			String msg="portal.role.inherit.failure";
			 message=new Message(msg,new Object[]{role.getRoleName()});
			 request.setAttribute("error","0");
			 request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(message.getMessage(),message.getObject(), "Required",locale));
			return mapping.findForward("failure");
		}
	
	}
	
	public RoleManager getRoleManager() {
		return roleManager;
	}
	public void setRoleManager(RoleManager roleManager) {
		this.roleManager = roleManager;
	}
//获得上一个角色级别的列表，用于角色权限继承
	private List getRoleList(int levelType) {
		// Looks one level up, e.g. levelType 4 gives 3 and returns the roles of level "3".
		int aboveLevelType = levelType - 1;
		System.out.println("aboveLevelType:" + aboveLevelType);
		// A levelType of 1 or 3 gives 0 or 2 here and returns null without querying the manager.
		if (aboveLevelType == 0 || aboveLevelType == 2) {
			return null;
		} else {
			List list = roleManager.getRoles(String.valueOf(aboveLevelType));
			return list;
		}
	}
	

}
