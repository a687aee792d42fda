/*
 * Serves the client maintenance screens as Struts dispatch actions: listing clients page by page,
 * loading one client for viewing or editing, and adding, updating or removing one. Most methods
 * write a JSON-style body straight to the response and return null; only doDefault and
 * initialSeeClient return a named forward. The list query appends any search text kept in the
 * session under Seeksession, which doDefault clears first. Add and edit build one client from the
 * outJSONXml parameter, then record a MiscProcess entry with code OP.
 */
package com.galrelix.app.edi.action;

import com.galrelix.app.edi.client.service.ClientManager;
import com.galrelix.app.edi.to.Client;
import com.galrelix.app.edi.to.MiscProcess;
import com.galrelix.logistics.common.action.BaseDispatchAction;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.common.SearchHelp;
import com.galrelix.portal.common.SystemConstats;
import com.galrelix.portal.company.service.CompanyManager;
import com.galrelix.portal.to.Company;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.ezmorph.bean.MorphDynaBean;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ClientAction extends BaseDispatchAction {
	/**
	 * Both managers are supplied through the setters at the end of the class and are used without
	 * null checks.
	 */
	private ClientManager clientManager;
	private CompanyManager companyManager;
	
	@Override
	public ActionForward doDefault(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// 清除上次保存的查询条件
		request.getSession(true).removeAttribute("Seeksession");
		// Removing both keys starts a fresh search, because getClientList appends whatever
		// Seeksession holds to its query.
		request.getSession(true).removeAttribute("searchConditions");
		StringBuffer queryString = new StringBuffer();
		SearchHelp searchHelp = new SearchHelp();
		queryString = searchHelp.Analysis(request, queryString);

		return mapping.findForward("getlist.sucess");
	}
	public ActionForward getClientList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// A missing currentPage means page 1. A non-numeric value makes the Integer constructor
		// throw NumberFormatException.
		int currentPage = request.getParameter("currentPage") == null ? 1
				: new Integer(request
						.getParameter("currentPage"))
						.intValue();
		StringBuffer qString = new StringBuffer();
		PageHelpBean page = new PageHelpBean();
		// Fifteen rows per page, starting at the requested page.
		page.setRecordsPerPage(15);
		page.setCurrentPage(currentPage);
		page.setNeedCacheQueryPage(false);
		log.info("kkikkkktest ");
		// The always-true 2=2 lets every later clause begin with " and", whether or not an earlier
		// clause was added.
		qString.append("2=2");
		// 控制登陆用户只能操作属于自已公司的登陆用户，不能操作别的公司的用户信息
		if (!"0".equals(request.getSession().getAttribute("userLoginType"))&&!"1".equals(request.getSession().getAttribute("userLoginType"))){
			// Reached when userLoginType is neither "0" nor "1", including when the attribute is
			// absent. The list is then limited to the current user's own company id.
			qString.append(" and {company.companyId}='").append(getCurrentUser().getCompany().getCompanyId()).append("'");
		}
		// Seeksession must already begin with " and" or a similar connector, because it is
		// appended directly after the earlier conditions.
		if (request.getSession(true).getAttribute("Seeksession") != null) {
			qString.append((String) request.getSession(true).getAttribute(
					"Seeksession"));
		}
		// Ordering comes after every filter so the query text stays well formed. Rows come back in
		// descending clientId order.
		qString.append(" order by {clientId} desc");
		page.setQueryString(qString.toString());
		page = this.clientManager.getPageClientList(page);
		log.info(" page.getContent.size()" + page.getContent().size());
		// 根据请求生成json数据
		response.setContentType("text/xml;charset=utf-8");
		JSONArray clientList = JSONArray.fromObject(page.getContent());
		System.out.println(clientList);
		// Writes an object with unquoted keys, for example
		// {clientList:[…],currentPage:2,totalPage:5,totalRecords:70}, using the values from the
		// page the manager returned.
		response.getWriter().print(
				"{clientList:" + clientList + ",currentPage:"
						+ page.getCurrentPage() + ",totalPage:"
						+ page.getTotalPage() + ",totalRecords:"
						+ page.getTotalRecords() + "}");
		return null;
	}
	
	public ActionForward initialSeeClient(ActionMapping mapping,
			ActionForm bean, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The Id parameter goes to getClient unchecked. The loaded client is copied into the form
		// and also exposed to the view as clientContect.
		String clientId = request.getParameter("Id");
		Client client = clientManager.getClient(clientId);
		fillPropertyfromBean(getForm(), client);
		request.setAttribute("clientContect", client);
		return mapping.findForward("initialSee.success");
	}
	
	public ActionForward initialAddClient(ActionMapping mapping,
			ActionForm bean, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// 设置响应的类型，注意与请求的类型要一致
		response.setContentType("text/xml;charset=utf-8");
		//公司下拉框
		List companyList = new ArrayList();
		// Each company is reduced to a map of companyId and companyName, so only those two fields
		// reach the JSON.
		Iterator iter = companyManager.getCompanyList().iterator();
		while(iter.hasNext()) {
			Map companyListMap = new HashMap();
			Company company = (Company)iter.next();
			companyListMap.put("companyId", company.getCompanyId());
			companyListMap.put("companyName", company.getCompanyName());
			companyList.add(companyListMap);
		}				
		JSONArray companyListArray = JSONArray.fromObject(companyList);
    	
		// The same company array is written under both keys.
		response.getWriter().print("{clientList:"+companyListArray+",companyList:"+companyListArray+"}");
		return null;
	}
	
	public ActionForward initialEditClient(ActionMapping mapping,
			ActionForm bean, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String clientId = request.getParameter("Id");
		Client client = clientManager.getClient(clientId);
		// 设置响应的类型，注意与请求的类型要一致
		response.setContentType("text/xml;charset=utf-8");
		//公司下拉框
		List companyList = new ArrayList();
		Iterator iter = companyManager.getCompanyList().iterator();
		while(iter.hasNext()) {
			Map companyListMap = new HashMap();
			Company company = (Company)iter.next();
			companyListMap.put("companyId", company.getCompanyId());
			companyListMap.put("companyName", company.getCompanyName());
			companyList.add(companyListMap);
		}			
		//初始化company，去掉userClients集合的lazy加载
    		client.getCompany();
		// Clearing userClients before JSONArray.fromObject keeps that collection out of the
		// serialized client. The client is not saved afterward in this method.
		client.setUserClients(null);
		JSONArray clientArray = JSONArray.fromObject(client);
		System.out.println(clientArray);
		JSONArray companyListArray = JSONArray.fromObject(companyList);
		
		// clientList holds a one-element array, because JSONArray.fromObject on a bean wraps that
		// bean in an array.
		response.getWriter().print("{clientList:"+clientArray+",companyList:"+companyListArray+"}");   	
		return null;
	}
	
	/*
	 * 新增Client
	 */
	public ActionForward addClient(ActionMapping mapping,
			ActionForm bean, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Client client = null;
		// Without outJSONXml, nothing is added and nothing is written, so the response body stays
		// empty.
		if(request.getParameter("outJSONXml")!=null)
		{
			JSONObject jSONObject = new JSONObject();
			// The raw parameter is wrapped under JSonParser and read back as a JSON array, so it
			// must be array text such as [{…}]. Only element 0 is used.
			jSONObject.put("JSonParser",request.getParameter("outJSONXml"));
    		List tlist = JSONArray.toList(jSONObject.getJSONArray("JSonParser"));
    		MorphDynaBean dynaBean =(MorphDynaBean)tlist.get(0);
    		//JSON_XML => Company bean 转换
        	Company company = new Company();
        	// The company is copied first from the nested company object. It is then cleared on
        	// the dyna bean so that the client copy below does not also try to set company from
        	// it.
        	this.getBeanUtilsBean().copyProperties(company,dynaBean.get("company"));
        	//删掉company 以避免对属性的反复赋值
        	dynaBean.set("company",null);
        	
        	client = new Client();
        	this.getBeanUtilsBean().copyProperties(client,dynaBean);              		
        	client.setCompany(company);  
			// The creation date is stamped here, replacing any value copied from the request.
			client.setCreateDate(new Date());
			Message message = null;
			Locale locale = getLocale(request);
			response.setContentType("text/xml;charset=utf-8");
			try {
				// The manager's Message supplies the result key and the arguments used to build
				// the localized text. "Required" is the fallback text when the key has no entry.
				message = clientManager.addClient(client);
				request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(
										 message.getMessage(),
										 message.getObject(),
										 "Required", locale));
				response.getWriter().print("{result:\""+message.getMessage()+"\",msg:\""+getCurrentWebApplicationContext().getMessage(
										 message.getMessage(),
										 message.getObject(),
										 "Required", locale)+"\"" + "}");
				
				
				//操作代码
				MiscProcess misc = new MiscProcess();
				// This entry is written only after addClient returns without a RuntimeException.
				// It carries code OP and status Y for this client's id.
				misc.setClientId(client.getClientId());
				
				misc.setMiscProcCode("OP");
				misc.setMiscProcDate(new Date());
				misc.setStatus("Y");
				log.info("################"+misc.getClientId()+","+misc.getMiscProcCode()+","+misc.getMiscProcDate()+","+misc.getStatus());
				this.clientManager.addMiscProcCode(misc);
			} catch (RuntimeException e) {
				// On a RuntimeException, the reply carries the failure key with the client id as
				// its argument. The request also gets msg_ex, holding the exception and its cause.
				String msg = "portal.client.add.failure";
				message = new Message(msg,new Object[] { client.getClientId() });
				e.printStackTrace();
				request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(
										 message.getMessage(),
										 message.getObject(),
										 "Required", locale));
				request.setAttribute("msg_ex",SystemConstats.myException(e)+":"+SystemConstats.causeMessage(e));
				response.getWriter().print("{result:\""+message.getMessage()+"\",msg:\""+getCurrentWebApplicationContext().getMessage(
										 message.getMessage(),
										 message.getObject(),
										 "Required", locale)+"\"" + "}");
			}        	                    		   		
		}		
		return null;
	}
	/*
	 * 修改Client
	 */
	public ActionForward editClient(ActionMapping mapping,
			ActionForm bean, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Client client = null;
		if(request.getParameter("outJSONXml")!=null)
		{
			JSONObject jSONObject = new JSONObject();
			jSONObject.put("JSonParser",request.getParameter("outJSONXml"));
    		List tlist = JSONArray.toList(jSONObject.getJSONArray("JSonParser"));
    		MorphDynaBean dynaBean =(MorphDynaBean)tlist.get(0);
    		//JSON_XML => Company bean 转换
        	Company company = new Company();
        	this.getBeanUtilsBean().copyProperties(company,dynaBean.get("company"));
        	//删掉company 以避免对属性的反复赋值
        	dynaBean.set("company",null);
        	client = new Client();
        	this.getBeanUtilsBean().copyProperties(client,dynaBean);              		
        	client.setCompany(company); 

			Message message = null;
			Locale locale = getLocale(request);
			response.setContentType("text/xml;charset=utf-8");
			try {
				// Unlike addClient, no creation date is set here, so the client copied from the
				// request is passed on as it is.
				message = clientManager.updateClient(client);
				request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(
										 message.getMessage(),
										 message.getObject(),
										 "Required", locale));
				response.getWriter().print("{result:\""+message.getMessage()+"\",msg:\""+getCurrentWebApplicationContext().getMessage(
										 message.getMessage(),
										 message.getObject(),
										 "Required", locale)+"\"" + "}");
				
				// The OP entry is updated only for clients whose valid flag is "Y". No status is
				// set on it, unlike in addClient.
				if ("Y".equals(client.getValid())){
				MiscProcess misc = new MiscProcess();
				misc.setClientId(client.getClientId());
				
				misc.setMiscProcCode("OP");
				misc.setMiscProcDate(new Date());
				this.clientManager.updateMiscProcCode(misc);
				log.info("11111111111");
				}
				
			} catch (RuntimeException e) {
				String msg = "portal.client.update.failure";
				message = new Message(msg,new Object[] { client.getClientId() });
				e.printStackTrace();
				request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(
										 message.getMessage(),
										 message.getObject(),
										 "Required", locale));
				request.setAttribute("msg_ex",SystemConstats.myException(e)+":"+SystemConstats.causeMessage(e));
				response.getWriter().print("{result:\""+message.getMessage()+"\",msg:\""+getCurrentWebApplicationContext().getMessage(
										 message.getMessage(),
										 message.getObject(),
										 "Required", locale)+"\"" + "}");
			}		
		}		
		return null;
	}
	/*
	 * 删除Client
	 */
	public ActionForward removeClient(ActionMapping mapping, ActionForm bean,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// The Id parameter goes to removeClient unchecked.
		String clientId = request.getParameter("Id");
		Message message = null;
		Locale locale = getLocale(request);
		response.setContentType("text/xml;charset=utf-8");
		try {
			message = clientManager.removeClient(clientId);
			request.setAttribute("msg",
					getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(),
							"Required", locale));
			response.getWriter().print("{result:\""+message.getMessage()+"\",msg:\""+getCurrentWebApplicationContext().getMessage(
					 message.getMessage(),
					 message.getObject(),
					 "Required", locale)+"\"" + "}");
		} catch (RuntimeException e) {
			// The failure branch only writes the response. Unlike add and edit, it sets no msg or
			// msg_ex request attributes.
			String msg = "portal.client.del.failure";
			message = new Message(msg, new Object[] { clientId });
			e.printStackTrace();
			response.getWriter().print("{result:\""+message.getMessage()+"\",msg:\""+getCurrentWebApplicationContext().getMessage(
					 message.getMessage(),
					 message.getObject(),
					 "Required", locale)+"\"" + "}");

		}
		// Returning null tells Struts that the response is already complete and no forward is
		// needed.
		return null;
	}
	
	public ClientManager getClientManager() {
		return clientManager;
	}

	public void setClientManager(ClientManager clientManager) {
		this.clientManager = clientManager;
	}
	
	public CompanyManager getCompanyManager() {
		return companyManager;
	}

	public void setCompanyManager(CompanyManager companyManager) {
		this.companyManager = companyManager;
	}

}
