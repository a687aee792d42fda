/*
 * Shows one page of roles. It builds a PageHelpBean set to 12 records per page at the requested
 * page number. The query string is a base condition plus any search condition stored in the
 * session, and roleManager.getPageRoleList fills the bean before it is exposed as "splitPage".
 */
package com.galrelix.portal.role.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.role.service.RoleManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitialRoleListAction extends BaseAction{
	public  InitialRoleListAction(){
		
	}
	private RoleManager roleManager;
	
	public RoleManager getRoleManager() {
		return roleManager;
	}
 
	public void setRoleManager(RoleManager roleManager) {
		this.roleManager = roleManager;
	}


	public ActionForward onSubmit(ActionMapping mapping,
			Object bean,
			HttpServletRequest request,
			HttpServletResponse response)throws Exception{

	
		// A missing "currentPage" means page 1. A non-numeric value makes new Integer throw
		// NumberFormatException.
		int currentPage=request.getParameter("currentPage")==null?1:new Integer(request.getParameter("currentPage")).intValue();
		        
				PageHelpBean page= new PageHelpBean();
				page.setRecordsPerPage(12);
				page.setCurrentPage(currentPage);
				page.setNeedCacheQueryPage(false);
				StringBuffer buffer=new StringBuffer();
				
				// An always-true condition, so the stored search fragment can be appended directly
				// after it, e.g. " 2=2 " followed by the session's condition text.
				buffer.append(" 2=2 ");
				// With "init=1" the stored search state is dropped first, so the list starts
				// unfiltered and later requests carry no old conditions.
				if(StringHelp.trimNull(request.getParameter("init")).equals("1")){
					request.getSession(true).removeAttribute("Seeksession");
					request.getSession(true).removeAttribute("searchConditions");
				}
				if(request.getSession(true).getAttribute("Seeksession")!=null){
					buffer.append((String)request.getSession(true).getAttribute("Seeksession"));
				}
				page.setQueryString(buffer.toString());		
			    // The results are written into the page bean, not returned.
			    roleManager.getPageRoleList(page);
		        request.setAttribute("splitPage",page);	
		        return mapping.findForward("success"); 

		}
	
	
}
