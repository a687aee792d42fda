/*
 * Handles listing, adding, editing and deleting client types as dispatch methods, and hands each
 * data step to the injected ClientTypeManager before choosing a named forward. The list shows
 * eight rows per page and puts the filled PageHelpBean under "splitPage". The add, edit and remove
 * methods turn the manager's returned Message into localized text in request attribute "msg". When
 * a RuntimeException occurs, they build a failure text instead and also set "msg_ex".
 * setClientTypeManager must run before any method except initialAddClientType, because all the
 * others dereference the manager.
 */
package com.galrelix.app.edi.action;

import com.galrelix.app.edi.clientType.service.ClientTypeManager;
import com.galrelix.app.edi.to.ClientType;
import com.galrelix.logistics.common.action.BaseDispatchAction;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.common.SystemConstats;

import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * 类别管理Action
 * 
 *
 */
public class ClientTypeAction extends BaseDispatchAction { 
	
	/**
	 * Set only through setClientTypeManager and stays null until then.
	 */
	private  ClientTypeManager  clientTypeManager ; 

	public ActionForward doDefault(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  HttpServletResponse response)
			throws Exception { 
		// Drops any search state kept in session under these two keys before listing.
		// getSession(true) creates a session if the request has none.
		request.getSession(true).removeAttribute("Seeksession");
		request.getSession(true).removeAttribute("searchConditions");
		return this.getClientTypeList(mapping, form, request, response);
	}  
	
	/**
	 * 模块通用列表
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward getClientTypeList(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception {
		
		// A missing currentPage means page 1, and "?currentPage=3" gives 3. A non-numeric value
		// makes new Integer throw NumberFormatException, which escapes the method.
		int currentPage = request.getParameter("currentPage") == null ? 1 : new Integer(request.getParameter("currentPage")) .intValue(); 
		// The manager fills this bean in place and its return value is ignored, so the same object
		// later exposed as "splitPage" carries the rows.
		PageHelpBean page = new PageHelpBean();
		// 每页显示的条数
		page.setRecordsPerPage(8);
		// 将要转到的页号
		page.setCurrentPage(currentPage);
		//控制是否換存当前查询的页的数据,true緩存,false不緩存 
		page.setNeedCacheQueryPage(false) ; 
		//调用相应的接口获取对应的数据 
		 
		// 分页获取类别列表
		clientTypeManager.getPageClientTypeList(page);
		
		//将查询到的数据来LIST列表返回给页面
		request.setAttribute("splitPage",page) ;  
		
		return mapping.findForward("getlist.sucess");		  
		
	} 
	
	/**
	 * 初始化增加 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward  initialAddClientType (ActionMapping mapping, ActionForm form, HttpServletRequest request,  HttpServletResponse response)throws Exception { 

		return mapping.findForward("initialAdd.sucess"); 
	}
	 
	/**
	 * 增加类别
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward addClientType(ActionMapping mapping, ActionForm form,HttpServletRequest request,  HttpServletResponse response)throws Exception {
		
		// The form is copied into a new ClientType, and the update date is stamped with the
		// current time before saving.
		ClientType clientType= (ClientType)fillBeanFromForm(form);
		clientType.setUpdateDate(new Date());
		Message  message =null; 
		Locale locale=getLocale(request); 
		try { 
			//保存 
			message=clientTypeManager.addClientType(clientType);
			// The success text is the prefix from SystemConstats.successMsg for the context path,
			// followed by the text resolved from the manager's message key and arguments in the
			// request locale.
			request.setAttribute("msg",SystemConstats.successMsg(request.getContextPath()) +getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required",locale));
			
			return mapping.findForward("operate.sucess");
			
		 }catch (RuntimeException e) { 
			 // Only RuntimeException is caught, so checked exceptions propagate to the framework.
			 // The submitted cliType is the failure text's argument.
			 message =new Message ("edi.clientType.add.failure", new Object[]{clientType.getCliType()}); 
			 request.setAttribute("msg",SystemConstats.failureMsg(request.getContextPath()) + getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required",locale)); 
			 // "msg_ex" holds the exception as rendered by SystemConstats.myException, for display
			 // beside the failure text.
			 request.setAttribute("msg_ex",SystemConstats.myException(e));
			 
			 return mapping.findForward("initAdd.sucess");
		}  
	} 
	
	/**
	 * 初始化修改 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward initialEditClientType(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception { 
		 
		//此类别的相应ID
		String clientTypeId =request.getParameter("Id");
		//根据类别id查询
		ClientType clientType  =clientTypeManager.getClientType(clientTypeId);
		//为页面赋值
		this.fillPropertyfromBean(this.getForm(), clientType);
		
		// The loaded record fills the action's own form via getForm(), not the form parameter, and
		// is also exposed as "clientTypeContect" for the edit page.
		request.setAttribute("clientTypeContect" ,clientType);
		 
		//转向到修改类别信息的页面
		return mapping.findForward("initEditClientType.sucess"); 
	} 
	
	/**
	 * 修改类别信息
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward editClientType(ActionMapping mapping, ActionForm form,  HttpServletRequest request, HttpServletResponse response)throws Exception {
		
		// As in add, the bean comes from the form and gets a fresh update date.
		ClientType clientType = (ClientType) fillBeanFromForm(form);
		clientType.setUpdateDate(new Date());
		Message message = null;
		Locale locale = getLocale(request); 
        try {
              //将值对象保存到数据库 
        	message = clientTypeManager.updateClientType(clientType);
        	request.setAttribute("msg",SystemConstats.successMsg(request.getContextPath()) +getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required",locale));
        	return mapping.findForward("operate.sucess");

        }catch (RuntimeException e) { 
        	// Failure text uses key edi.clientType.add.failure with the cliType, and the method
        	// forwards to "operate.failure".
        	message =  new Message ("edi.clientType.add.failure",  new Object[] { clientType.getCliType() });
        	e.printStackTrace();
        	request.setAttribute("msg",SystemConstats.failureMsg(request.getContextPath()) + getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required",locale));
        	request.setAttribute("msg_ex",SystemConstats.myException(e));
 
        	return mapping.findForward("operate.failure"); 
        }		
	} 

    /**
     * 删除
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward removeClientType(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response)throws Exception {
        // The raw "Id" parameter goes to the manager unchanged. It is also the failure text's
        // argument, since no bean is loaded here.
        String clientTypeId = request.getParameter("Id");
        Message message =null; 
        Locale locale=getLocale(request); 
        try {
        	 message = clientTypeManager.removeClientType(clientTypeId);
        	request.setAttribute("msg",SystemConstats.successMsg(request.getContextPath()) +getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required",locale));
            return mapping.findForward("operate.sucess"); 

        }catch (RuntimeException e) { 
        	message = new Message ("edi.clientType.add.failure", new Object[] { clientTypeId });
        	e.printStackTrace();
        	request.setAttribute("msg",SystemConstats.failureMsg(request.getContextPath()) + getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required",locale));
        	request.setAttribute("msg_ex",SystemConstats.myException(e));

        	return mapping.findForward("operate.failure"); 
        } 
    } 
    
    /************************************SET和GET方法*****************************************************************/ 
	
	public ClientTypeManager getClientTypeManager() {
		return clientTypeManager;
	}

	/**
	 * Injection point for the manager that every data method depends on.
	 */
	public void setClientTypeManager(ClientTypeManager clientTypeManager) {
		this.clientTypeManager = clientTypeManager;
	}
}
