/*
 * Serves the user administration screens as a Struts dispatch action. Ajax methods write JSON-like
 * text directly to the response and return null: a paged user list, the company list for the add
 * form, and batch save or remove of rows posted as a JSON array. Form-based add, edit and remove
 * methods fill a User from the form, call the same service, and forward to a view with a localized
 * message in the request. The paged list reads an optional filter suffix from the session
 * attribute "Seeksession", which doDefault clears before listing. The UserManager service must be
 * set through setUserManage before any handler runs.
 */
package com.galrelix.portal.user.action;

import com.galrelix.logistics.common.action.BaseDispatchAction;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.util.DateJsonValueProcessor;
import com.galrelix.portal.common.AjaxAction;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.common.SearchHelp;
import com.galrelix.portal.common.SystemConstats;
import com.galrelix.portal.to.Company;
import com.galrelix.portal.to.User;
import com.galrelix.portal.user.service.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.ezmorph.bean.MorphDynaBean;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserAction extends BaseDispatchAction{
	/**
	 * Service behind the list, company, form add/edit/remove and lookup calls; injected through
	 * setUserManage.
	 */
	private UserManager userManage;
	
	@SuppressWarnings("unchecked")
	public ActionForward doDefault(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Dropping the stored filter makes the following getUserList query every user, not the
		// last search.
		request.getSession(true).removeAttribute("Seeksession");
		request.getSession(true).removeAttribute("searchConditions");
		
		StringBuffer strSearchCondition = new StringBuffer();
		SearchHelp searchHelp = new SearchHelp();
    	strSearchCondition = searchHelp.Analysis(request, strSearchCondition);
		// With no currentPage parameter this yields page 1 of the unfiltered list.
		return  getUserList(mapping,form,request,response);
	}
	/*
	 * 获取初始化的输入信息
	 */
	@SuppressWarnings("unchecked")
	public ActionForward getInitAddCompanyList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		// The body is written as "{List:[...]}" with an unquoted key, so it is a JavaScript object
		// literal rather than strict JSON.
		List result=userManage.getInitAddCompanyList();
		response.setContentType("text/xml;charset=utf-8");
		JSONArray jArray = JSONArray.fromObject(result);
		try {
			response.getWriter().print("{List:" + jArray + "}");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Returning null tells Struts the response is already written and no forward follows.
		return null;
	}
    /*
     * 分页查询用户列表
     */
	@SuppressWarnings("unchecked")
	public ActionForward getUserList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		int currentPage = 1;
		// A non-numeric currentPage throws NumberFormatException out of the method.
		if(request.getParameter("currentPage")!=null) currentPage = (new Integer(request.getParameter("currentPage"))).intValue();
		
		PageHelpBean page = null;
		StringBuffer queryString=new StringBuffer();
		
		// The session suffix is appended verbatim after "1=1", so it must start with its own
		// connector such as " and ..."; with no suffix the query is just "1=1 order by {userId}
		// DESC".
		queryString.append("1=1");
		if (request.getSession(true).getAttribute("Seeksession") != null) {
			queryString.append((String) request.getSession(true).getAttribute("Seeksession"));
		}
		queryString.append(" order by {userId} DESC");

		page = new PageHelpBean();

		// 默认状态
        page.setRecordsPerPage(10);

        //当前页
        page.setCurrentPage(currentPage);
    
        
        //默认刷新分页查询的cache状态
		page.setNeedCacheQueryPage(false);
		
		//设置查询的条件
        page.setQueryString(queryString.toString());
		
        //查询相应的用户信息
		page = userManage.getPageUserList(page);
		

		
		//JSON转换前清空用户角色
		for(int i=0;i<page.getContent().size();i++){
			// Roles are cleared on the returned User objects themselves, so the serialized rows
			// carry no role data.
			User u=(User)page.getContent().get(i);
			u.setUserRoles(null);
			page.getContent().set(i, u);
		}

		response.setContentType("text/xml;charset=utf-8");

		JsonValueProcessor jsonProcessor=new DateJsonValueProcessor();
		
		JsonConfig jsonConfig=new JsonConfig();
		
		// Every Date property in the rows is rendered through DateJsonValueProcessor instead of
		// json-lib's default bean form.
		jsonConfig.registerJsonValueProcessor(Date.class, jsonProcessor);
		
		JSONArray jArray = JSONArray.fromObject(page.getContent(),jsonConfig);
		try {
			// Paging totals come back from the service on the same PageHelpBean, alongside the
			// rows.
			response.getWriter().print(
					"{List:" + jArray + ",recordsPerPage:" + page.getRecordsPerPage()
							+ ",currentPage:" + page.getCurrentPage()
							+ ",totalPage:" + page.getTotalPage()
							+ ",totalRecords:" + page.getTotalRecords() + "}");
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}
    /**
     * Batch add/edit: each element of the outJSONXml array is one row carrying an action ("add" or
     * "edit"), a client id, a companyId and User fields; one message per row is returned in row
     * order as "{result:[...]}".
     */
    public ActionForward save(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
    	Message msg = null;
		
		Locale locale = getLocale(request);
		response.setContentType("text/xml;charset=utf-8");
		List<Message> msgList = new ArrayList<Message>();
		// Without the parameter the response is "{result:[]}".
		if(request.getParameter("outJSONXml")!=null){
    		try{
    			JSONObject jobject = new JSONObject();
    			// Putting the text into a JSONObject and reading it back with getJSONArray
    			// requires the parameter to hold a JSON array; each element then comes out as a
    			// MorphDynaBean.
    			jobject.put("JSonParser", request.getParameter("outJSONXml"));
    			List JSONlist = JSONArray.toList(jobject.getJSONArray("JSonParser"));
    			for(int i=0;i<JSONlist.size();i++){
    				MorphDynaBean mdb=(MorphDynaBean) JSONlist.get(i);
    				User user=new User();
    				//转换成实体
        			this.getBeanUtilsBean().copyProperties(user, mdb);
        			response.setContentType("text/xml;charset=utf-8");
        			String action = (String)mdb.get("action");
        			Integer id = (Integer)mdb.get("id");
        			String companyId = (String)mdb.get("companyId");
        			Company company = new Company();
        			company.setCompanyId(companyId);
        			user.setCompany(company);
                    // Failures inside this try are caught per row, so one bad row adds a failure
                    // message and the loop continues with the next.
                    try{
                    	if (action.equals("add")) {
                			//从session中获取登陆用户
                			user.setCreateCompany(((User) request.getSession()
        							.getAttribute("SYSTEM_USER")).getCompany().getCompanyId());
        					user.setCreateUser(((User) request.getSession().getAttribute(
        							"SYSTEM_USER")).getUserCode());
                			msg = userManager.addUser(user);
                		}
                		if (action.equals("edit")) {
                			log.info("customsCode=" + user.getCustomsCode());
                			msg =userManager.updateUser(user);
                		}
                		// Writing the stored password, the assigned userId and the client's row id
                		// into the bean lets the message carry them back, so the client can match
                		// each result to its row.
                		mdb.set("userPwd", user.getUserPwd());
                		mdb.set("userId", user.getUserId());
                		mdb.set("id", id);
                		msg=getGlobalMessage(msg,"",locale,mdb);
                		msgList.add(msg);
                		request.setAttribute("msg",msg.getMessage());
                    }catch(RuntimeException e){
        				String message = "portal.user.add.failure";
        				// ORA-00001 is Oracle's unique-constraint violation, reported with the
        				// "already exists" key instead of the generic failure key.
        				if (e.getMessage().indexOf("ORA-00001") > -1) {
        					message = "portal.user.add.is.existed";
        				}
        				msg = new Message(message,new Object[] {""});
        				
        				log.info("aaa");
        				msgList.add(getGlobalMessage(msg,"",locale,mdb));
        				request.setAttribute("msg",msg.getMessage());
        				request.setAttribute("msg_ex",SystemConstats.myException(e));
        				e.printStackTrace();
        			}
    			}
    		}catch(RuntimeException e){
    			log.info("bbb");
    			msg = new Message("portal.search.save.failure", new Object[] { "" });
    			msg.setSuccess(false);
    			AjaxAction ajaxAction = new AjaxAction();
    			ajaxAction.setImg(SystemConstats.errorIco(request.getContextPath()));
    			MorphDynaBean mdb = new MorphDynaBean();
    			
    			mdb.set("ajaxAction", ajaxAction);
    			getGlobalMessage(msg, "", locale, mdb);
    			JSONArray result = JSONArray.fromObject(msg);
    			
    			response.getWriter().print("{result:" + result + "}");
    			request.setAttribute("msg",msg.getMessage());
    			request.setAttribute("msg_ex",SystemConstats.myException(e));
    			return null;
    		}
    	}
		log.info("cccc");
		// Serializes the collected per-row messages, each with its bean attached by
		// getGlobalMessage.
		JSONArray result = JSONArray.fromObject(msgList);
		System.out.println(result);
		response.getWriter().print("{result:" + result + "}");
		return null;
	}
    
    /**
     * Both branches inside the loop return, so only the first element of the outJSONXml array is
     * removed and reported.
     */
    public ActionForward remove(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
    	
		if(request.getParameter("outJSONXml")!=null){
			
			JSONObject jobject = new JSONObject();
			jobject.put("JSonParser", request.getParameter("outJSONXml"));
			List JSONlist = JSONArray.toList(jobject.getJSONArray("JSonParser"));
			for(int i=0;i<JSONlist.size();i++){
				MorphDynaBean mdb=(MorphDynaBean) JSONlist.get(i);
				User user=new User();
				//转换成实体
    			this.getBeanUtilsBean().copyProperties(user, mdb);
    			
    			
    			String companyId = (String)mdb.get("companyId");
    			Company company = new Company();
    			company.setCompanyId(companyId);
    			user.setCompany(company);
    			
    			response.setContentType("text/xml;charset=utf-8");
    			Message msg = null;
    			Locale locale = getLocale(request);
    			
    			try{
    				// Removal uses the bean's copied fields plus the companyId, not a user freshly
    				// loaded from the service.
    				msg=userManager.removeUser(user);
    				msg=getGlobalMessage(msg,"",locale,mdb);
    				
    				request.setAttribute("msg",msg.getMessage());
    				JSONArray result = JSONArray.fromObject(msg);
    				response.getWriter().print("{result:" + result + "}");
    				return null;
    			}catch(RuntimeException e){
    				msg = new Message("portal.user.del.failure", new Object[] {""});
    				msg.setSuccess(false);
    				msg=getGlobalMessage(msg,"",locale,mdb);
    				JSONArray result = JSONArray.fromObject(msg);
    				response.getWriter().print("{result:" + result + "}");
    				e.printStackTrace();
    				request.setAttribute("msg",msg.getMessage());
    				request.setAttribute("msg_ex",SystemConstats.myException(e));
    				return null;
    			}
			}
			
		}
		// Without the parameter nothing is written to the response.
		return null;
    }
    

	
	
	@SuppressWarnings("unchecked")
	public ActionForward addUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		// Form-based add; success and failure both forward to "add.success" and differ only in the
		// msg text and msg_ex.
		User user = (User) fillBeanFromForm(form);
		
		Message msg = null;
		Locale locale = getLocale(request);
		
		try {
			msg = userManage.addUser(user);
			// The new user's company id goes back to the view as "currectCompany".
			request.setAttribute("currectCompany", user.getCompany().getCompanyId());
			// The success icon markup from successMsg is prefixed to the resolved text; "Required"
			// is the fallback when the key has no entry for the locale.
			request.setAttribute("msg",SystemConstats.successMsg(request.getContextPath())+getCurrentWebApplicationContext().getMessage(msg.getMessage(), msg.getObject(),
					"Required", locale));
			return mapping.findForward("add.success");
			
		} catch (RuntimeException e) {
			String message = "portal.user.add.failure";
			if (e.getMessage().indexOf("ORA-00001") > -1) {
				message = "portal.user.add.is.existed";
			}
			// Here the failure message takes the user code as its argument, whereas the batch save
			// passes "".
			msg = new Message(message,new Object[] { user.getUserCode() });
			
			
			e.printStackTrace();
			request.setAttribute("msg",SystemConstats.failureMsg(request.getContextPath())+getCurrentWebApplicationContext().getMessage(msg.getMessage(), msg.getObject(),
					"Required", locale));
			request.setAttribute("msg_ex",SystemConstats.myException(e));
			return mapping.findForward("add.success");
		}
		
	}
	
	
	@SuppressWarnings("unchecked")
	public ActionForward editUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Form-based edit; both outcomes forward to "edit.success".
		User user = (User) fillBeanFromForm(form);
		log.info("customsCode=" + user.getCustomsCode());
		Message msg = null;
		Locale locale = getLocale(request);
		String message = null;
		
		try {
			msg = userManage.updateUser(user);
			request.setAttribute("msg",SystemConstats.successMsg(request.getContextPath())+getCurrentWebApplicationContext().getMessage(msg.getMessage(), msg.getObject(),
					"Required", locale));
			return mapping.findForward("edit.success");
		} catch (RuntimeException e) {
			message = "portal.user.update.failure";
			msg = new Message(message,new Object[] { user.getUserCode() });			
			
			e.printStackTrace();
			request.setAttribute("msg",SystemConstats.failureMsg(request.getContextPath())+getCurrentWebApplicationContext().getMessage(msg.getMessage(), msg.getObject(),
					"Required", locale));
			// The failure detail adds the cause's message to the exception text from myException.
			request.setAttribute("msg_ex",SystemConstats.myException(e)+":"+e.getCause().getMessage());
			return mapping.findForward("edit.success");
		}
		
	}
	
	
	@SuppressWarnings("unchecked")
	public ActionForward removeUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// The "Id" parameter must be numeric, or the Long constructor below throws
		// NumberFormatException.
		String id = request.getParameter("Id");
		
		// The stored user is loaded so the failure message can name its user code; if none is
		// found, a blank User holding only the id is removed.
		User user=userManage.getUser(id);
		if (user == null) user = new User();
		
		
		user.setUserId(new Long(id));
		Message msg = null;
		Locale locale = getLocale(request);
		String message = null;
		try{
			msg = userManage.removeUser(user);
			
			request.setAttribute("msg",SystemConstats.successMsg(request.getContextPath())+getCurrentWebApplicationContext().getMessage(msg.getMessage(), msg.getObject(),
					"Required", locale));
			 return mapping.findForward("remove.success");
		}catch(RuntimeException e){
			message = "portal.user.del.failure";
			msg = new Message(message,new Object[] { user.getUserCode() });			
			
			e.printStackTrace();
			request.setAttribute("msg",SystemConstats.failureMsg(request.getContextPath())+getCurrentWebApplicationContext().getMessage(msg.getMessage(), msg.getObject(),
					"Required", locale));
			request.setAttribute("msg_ex",SystemConstats.myException(e)+":"+e.getCause().getMessage());
			return mapping.findForward("remove.success");
		}
	}

	/**
	 * The getter and setter let the action receive its UserManager from outside.
	 */
	public UserManager getUserManage() {
		return userManage;
	}

	public void setUserManage(UserManager userManage) {
		this.userManage = userManage;
	}
	
	
	/**
	 * Resolves the message key with its arguments in the given locale, prefixes str (every caller
	 * passes ""), falls back to "Required", and attaches the bean so it is serialized with the
	 * message; the same Message object is changed and returned.
	 */
	@SuppressWarnings("unchecked")
	private Message getGlobalMessage(Message msg,String str,Locale locale,MorphDynaBean mdb){
		msg.setMessage(str+getCurrentWebApplicationContext().getMessage(msg.getMessage(), msg.getObject(), "Required", locale));
		msg.setMorphDynaBean(mdb);
		return msg;
	}

}
