/*
 * Serves role and customs-code records to a browser grid, replying with JSON-like text that has
 * unquoted keys. The list handlers start a query string with "1=1" and append the session
 * attribute "Seeksession" as a filter. They pass a PageHelpBean to RoleManager and print the
 * returned content with its paging counts. The save and remove handlers parse the "outJSONXml"
 * request parameter into MorphDynaBeans, copy each one onto a Role or CustomsCode, call the
 * manager, and report localized Message objects through getGlobalMessage. The handlers print their
 * replies directly and return null, so Struts forwards nowhere; roleManager must be set before any
 * handler runs.
 */
package com.galrelix.portal.role.action;

import com.galrelix.logistics.common.action.BaseDispatchAction;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.authorization.AuthorizationHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.common.SearchHelp;
import com.galrelix.portal.common.SystemConstats;
import com.galrelix.portal.role.service.RoleManager;
import com.galrelix.portal.to.Company;
import com.galrelix.portal.to.CustomsCode;
import com.galrelix.portal.to.Role;
import com.galrelix.portal.to.User;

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

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * getLocale, getBeanUtilsBean, getCurrentWebApplicationContext and log are not declared here, so
 * they come from BaseDispatchAction.
 */
public class RoleAction extends BaseDispatchAction {

	/**
	 * Performs every query and update for this action; it stays null after the no-argument
	 * constructor until setRoleManager is called, and any handler would then throw
	 * NullPointerException.
	 */
	private RoleManager roleManager;

	public RoleAction(){}
	/**
	 * Constructor injection; the no-argument form above relies on setRoleManager instead.
	 */
	public RoleAction(RoleManager service){roleManager=service;}

	
	/**
	 * 默认查询方法
	 * 
	 * @param mapping
	 * @param bean
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward doDefault(ActionMapping mapping, ActionForm bean,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Dropping the stored filter before delegating means getList's query string is just "1=1",
		// so the default view lists all roles.
		request.getSession(true).removeAttribute("Seeksession");
		request.getSession(true).removeAttribute("searchConditions");//清除查询条件值
		StringBuffer condition = new StringBuffer();
		SearchHelp search=new SearchHelp();
		search.Analysis(request,condition);
		// The reply is whatever getList prints; its null return is passed straight back to Struts.
		return this.getList(mapping, bean, request, response);
	}

	
	/**
	 * Fetches the whole result in one reply: split-page is switched off, so the manager's paging
	 * settings do not limit the rows.
	 */
	public ActionForward getCustomsCodeListAction(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response)throws Exception {
		PageHelpBean container=new PageHelpBean();
		container.setNeedSplitPage(false);//强制设定不需要进行分页	
		container.setNeedCacheQueryPage(false);
		User user=(User)request.getSession().getAttribute("SYSTEM_USER");
		StringBuffer bufferStr = new StringBuffer(); 	
		// The always-true seed gives the optional Seeksession text a base to append to, so the
		// query string is valid with or without a filter.
		bufferStr.append("1=1");
		// Seeksession must hold a String; any other type would fail the cast below with
		// ClassCastException.
		if(request.getSession(true).getAttribute("Seeksession")!=null)
			bufferStr.append((String)request.getSession(true).getAttribute("Seeksession"));//当前用户增加过滤条件
		container.setQueryString(bufferStr.toString());
		// The manager returns the bean that is used from here on, carrying the content list and
		// the totals printed below.
		container=this.roleManager.getPageCustomsAreaList(container);		
		response.setContentType("text/xml;charset=utf-8");//xml的编码格式
		JSONArray jsonm = JSONArray.fromObject(container.getContent());
		System.out.println(jsonm);
		try {
			response.getWriter().print("{List:"+jsonm+",recordsPerPage:"+container.getRecordsPerPage()+",currentPage:"+container.getCurrentPage()+",totalPage:"+container.getTotalPage()+",totalRecords:"+container.getTotalRecords()+"}");
		} catch (IOException e) {
			e.printStackTrace();
		}	
		return null;
	}
	
	public ActionForward getCustomsAreaListAction(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response)throws Exception {
		// A missing currentPage means page 1, and "currentPage=4" gives 4; non-numeric text throws
		// NumberFormatException out of the handler.
		int currentPage=request.getParameter("currentPage")==null?1:new Integer(request.getParameter("currentPage"));//要显示的页数
        PageHelpBean container=new PageHelpBean();
		// Customs areas page at 15 rows, while getList pages roles at 10.
		container.setRecordsPerPage(15);
		container.setCurrentPage(currentPage);
		container.setNeedCacheQueryPage(false);
		User user=(User)request.getSession().getAttribute("SYSTEM_USER");
		StringBuffer bufferStr = new StringBuffer(); 	
		bufferStr.append("1=1");
		if(request.getSession(true).getAttribute("Seeksession")!=null)
			bufferStr.append((String)request.getSession(true).getAttribute("Seeksession"));//当前用户增加过滤条件
		container.setQueryString(bufferStr.toString());
		container=this.roleManager.getPageCustomsAreaList(container);		
		response.setContentType("text/xml;charset=utf-8");//xml的编码格式
		JSONArray jsonm = JSONArray.fromObject(container.getContent());
		System.out.println(jsonm);
		try {
			response.getWriter().print("{List:"+jsonm+",recordsPerPage:"+container.getRecordsPerPage()+",currentPage:"+container.getCurrentPage()+",totalPage:"+container.getTotalPage()+",totalRecords:"+container.getTotalRecords()+"}");
		} catch (IOException e) {
			e.printStackTrace();
		}	
		return null;
	}
	
	/**
	 * 分页获取角色列表结果集
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward getList(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response)throws Exception {
		int currentPage=request.getParameter("currentPage")==null?1:new Integer(request.getParameter("currentPage"));//要显示的页数
        PageHelpBean container=new PageHelpBean();
		container.setRecordsPerPage(10);
		container.setCurrentPage(currentPage);
		container.setNeedCacheQueryPage(false);
		// The session must hold a User under SYSTEM_USER; without it the call on the next line
		// throws NullPointerException.
		User user=(User)request.getSession().getAttribute("SYSTEM_USER");
		AuthorizationHelp.getUserFuncModelInfo(String.valueOf(user.getUserId()));//得到权限上下文
		StringBuffer bufferStr = new StringBuffer(); 	
		bufferStr.append("1=1");
		if(request.getSession(true).getAttribute("Seeksession")!=null)
			bufferStr.append((String)request.getSession(true).getAttribute("Seeksession"));//当前用户增加过滤条件
		container.setQueryString(bufferStr.toString());
		container=this.roleManager.getPageRoleList(container);
		// Clearing userRoles on each role before serialization keeps any user-role collection out
		// of the JSON; the same object is stored back at its index.
		for(int i=0;i<container.getContent().size();i++){
			 Role role=(Role)container.getContent().get(i);
			 role.setUserRoles(null);
			 container.getContent().set(i,role);
		}
		response.setContentType("text/xml;charset=utf-8");//xml的编码格式
		JSONArray jsonm = JSONArray.fromObject(container.getContent());
		System.out.println(jsonm);
		try {
			response.getWriter().print("{List:"+jsonm+",recordsPerPage:"+container.getRecordsPerPage()+",currentPage:"+container.getCurrentPage()+",totalPage:"+container.getTotalPage()+",totalRecords:"+container.getTotalRecords()+"}");
		} catch (IOException e) {
			e.printStackTrace();
		}	
		return null;
	}
	
	/**
     * 返回企业客户集合结果集
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return    ActionForward 
     * @throws Exception
     */
    public ActionForward getInitAddCompanyList(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response)throws Exception {
        // Company list with no paging or filter; the reply carries only the List key.
        List container=this.roleManager.getInitAddCompanyList();
        response.setContentType("text/xml;charset=utf-8");//xml的编码格式
        JSONArray jsonm = JSONArray.fromObject(container);
        try {
            response.getWriter().print("{List:"+jsonm+"}");
        } catch (IOException e) {
            e.printStackTrace();
        }   
        return null;
    }
	
    /**
     * Saves a batch of customs codes. Each record is reported separately, so one failing row does
     * not stop the rest.
     */
    public ActionForward saveCustomsArea(ActionMapping mapping,ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception {
        Message message = null;
        Locale locale = getLocale(request);
        response.setContentType("text/xml;charset=utf-8");//xml的编码格式
        //存放动作结果信息
        List result = new ArrayList();
        // Without outJSONXml the loop is skipped and the reply is an empty {result:[]}.
        if (request.getParameter("outJSONXml") != null) {
            try {
            	// Storing the raw parameter text under a key lets json-lib parse it into a
            	// JSONArray; text that is not a JSON array throws a runtime exception, which is
            	// handled by the outer catch.
            	JSONObject myjson = new JSONObject();
                myjson.put("JSonParser", request.getParameter("outJSONXml"));
                List<MorphDynaBean> results = JSONArray.toList(myjson.getJSONArray("JSonParser"));
                // 反射转换到customsCode对象
                CustomsCode customsCode;
                MorphDynaBean morphdynaBean;
                for (int i = 0; i < results.size(); i++) {
                	morphdynaBean = results.get(i);
                	customsCode = new CustomsCode();
                    // Copies the properties whose names match between the parsed row and
                    // CustomsCode.
                    getBeanUtilsBean().copyProperties(customsCode, morphdynaBean);
                    String action = (String)morphdynaBean.get("action");
                    // id is the grid's own row id, kept so the reply can be matched to the row
                    // that sent it.
                    Integer id=(Integer)morphdynaBean.get("id");
                    try{                    
                    if (action.equals("add")) {
                    	// Only added records get the creating user's code and the current time;
                    	// edits keep whatever the row supplied.
                    	customsCode.setCreateUser(((User) request.getSession().getAttribute("SYSTEM_USER")).getUserCode()) ;
                    	customsCode.setCreateDate(new Date());
                        message = this.roleManager.addCustomsCode(customsCode);
                    }
                    if (action.equals("edit")) {
                        message = this.roleManager.updateCustomsCode(customsCode);
                    }
                    //把存放到json的结果集 id值设置为添加时前页面传过来的id值
					morphdynaBean.set("customsCode", customsCode.getCustomsCode());
					morphdynaBean.set("id",id);
					// One Message per record, with its row attached, goes into the reply list.
					result.add(this.getGlobalMessage(message, "", locale,
							morphdynaBean));
					// This attribute is overwritten for each record, so after the loop it holds
					// the last record's text.
					request.setAttribute("msg", message.getMessage());
                }catch(RuntimeException rex){
					// The catch is inside the loop, so later records are still processed after one
					// fails.
					String msg="portal.customsCode.save.failure";
					//验证是否有重复的信息,如果有重复的名称,提出警告
					if(rex.getMessage()!=null && rex.getMessage().indexOf("ORA-00001")>-1)						
						msg="portal.customsCode.add.is.existed";
 					// The single message argument joins code and name, e.g. code A1 and name Port
 					// give "【A1】Port".
 					message = new Message(msg,new Object[]{"【"+customsCode.getCustomsCode()+"】"+customsCode.getCustomsName()});
                    message.setSuccess(false);
                    result.add(this.getGlobalMessage(message, "", locale,morphdynaBean));
                    request.setAttribute("msg", message.getMessage());
                    request.setAttribute("msg_ex", SystemConstats.myException(rex));
                    rex.printStackTrace();
				}
			}
		} catch (RuntimeException ex) {
			// Reached when parsing fails or a runtime error escapes a record. The reply then holds
			// only this failure message, prefixed with the failureMsg text, and results gathered
			// earlier are not sent.
			message = new Message("portal.role.save.failure", new Object[]{""});
			message.setSuccess(false);
			// The return value is not needed, because getGlobalMessage changes the message object
			// in place.
			this.getGlobalMessage(message,SystemConstats.failureMsg(request.getContextPath()), locale,null);
			JSONArray result2 = JSONArray.fromObject(message);
			response.getWriter().print("{result:" + result2 + "}");			
			request.setAttribute("msg", message.getMessage());
			request.setAttribute("msg_ex", SystemConstats.myException(ex));
			return null;
		}
	}
	// Normal exit: the reply holds one Message per input record, in input order.
	JSONArray result2 = JSONArray.fromObject(result);
	response.getWriter().print("{result:" + result2 + "}");
	return null;
}


	
	/**
	 * 添加和修改方法
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
    public ActionForward save(ActionMapping mapping,ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception {
        // Saves a batch of roles from the grid. The flow is the same as saveCustomsArea, with the
        // role's company taken from the row.
        Message message = null;
        Locale locale = getLocale(request);
        response.setContentType("text/xml;charset=utf-8");//xml的编码格式
        //存放动作结果信息
        List result = new ArrayList();
        if (request.getParameter("outJSONXml") != null) {
            try {
            	JSONObject myjson = new JSONObject();
                myjson.put("JSonParser", request.getParameter("outJSONXml"));
                List<MorphDynaBean> results = JSONArray.toList(myjson.getJSONArray("JSonParser"));
                // 反射转换到role对象
                Role role;
                MorphDynaBean morphdynaBean;
                for (int i = 0; i < results.size(); i++) {
                	morphdynaBean = results.get(i);
                    role = new Role();
                    getBeanUtilsBean().copyProperties(role, morphdynaBean);
                    String action = (String)morphdynaBean.get("action");
                    Integer id=(Integer)morphdynaBean.get("id");
                    // companyId must arrive as a JSON string; a numeric value fails this cast
                    // outside the per-record try, so the outer catch ends the whole batch.
                    String companyId= (String)morphdynaBean.get("companyId");
                    // A Company holding only the id is enough to link the role to its company.
                    Company company=new Company();
                    company.setCompanyId(companyId);
                    role.setCompany(company);
                    try{                    
                    if (action.equals("add")) {
                        // Added roles record the creating user's company and user code, both read
                        // from the session user.
                        role.setCreateCompany(((User) request.getSession().getAttribute("SYSTEM_USER")).getCompany().getCompanyId());
                        role.setCreateUser(((User) request.getSession().getAttribute("SYSTEM_USER")).getUserCode()) ;
                        role.setCreateDate(new Date());
                        message = this.roleManager.addRole(role);
                    }
                    if (action.equals("edit")) {
                        message = this.roleManager.updateRole(role);
                    }
                    //把存放到json的结果集 id值设置为添加时前页面传过来的id值
					morphdynaBean.set("roleId", role.getRoleId());
					morphdynaBean.set("id",id);
					result.add(this.getGlobalMessage(message, "", locale,
							morphdynaBean));
					request.setAttribute("msg", message.getMessage());
                }catch(RuntimeException rex){
					// Unmatched errors report the generic failure key; duplicates get the "already
					// exists" key below.
					String msg="portal.role.save.failure";
					//验证是否有重复的信息
					if(rex.getMessage()!=null && rex.getMessage().indexOf("ORA-00001")>-1)						
						msg="portal.role.add.is.existed";
 					// The argument shows the role id and name, e.g. id 7 and name Admin give
 					// "【7】Admin".
 					message = new Message(msg,new Object[]{"【"+role.getRoleId()+"】"+role.getRoleName()});
                    message.setSuccess(false);
                    result.add(this.getGlobalMessage(message, "", locale,morphdynaBean));
                    request.setAttribute("msg", message.getMessage());
                    request.setAttribute("msg_ex", SystemConstats.myException(rex));
                    rex.printStackTrace();
				}
			}
		} catch (RuntimeException ex) {
			// Any error outside the per-record handling, including a parse failure, replies with
			// this single failure message.
			message = new Message("portal.role.save.failure", new Object[]{""});
			message.setSuccess(false);
			this.getGlobalMessage(message,SystemConstats.failureMsg(request.getContextPath()), locale,null);
			JSONArray result2 = JSONArray.fromObject(message);
			response.getWriter().print("{result:" + result2 + "}");			
			request.setAttribute("msg", message.getMessage());
			request.setAttribute("msg_ex", SystemConstats.myException(ex));
			return null;
		}
	}
	// Serializes the collected per-record messages in input order.
	JSONArray result2 = JSONArray.fromObject(result);
	response.getWriter().print("{result:" + result2 + "}");
	return null;
}	
	
	/**
	 * 删除方法
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */	
	public ActionForward removeCustomsCode(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response)throws Exception {
        // 接收需删除记录的json字符串，只处理第一条
        if (request.getParameter("outJSONXml") != null) {
        	JSONObject myjson = new JSONObject();
            myjson.put("JSonParser", request.getParameter("outJSONXml"));
            List<MorphDynaBean> results = JSONArray.toList(myjson.getJSONArray("JSonParser"));
            // 反射转换到customsCode对象
            CustomsCode customsCode;
            MorphDynaBean morphdynaBean;
            // Both branches return during the first pass. An empty array skips the loop and
            // returns null without writing a body.
            for (int i = 0; i < results.size(); i++) {
                morphdynaBean = results.get(i);
                customsCode = new CustomsCode();
                getBeanUtilsBean().copyProperties(customsCode, morphdynaBean);
                response.setContentType("text/xml;charset=utf-8");
                Message message = null;
                JSONArray value = null;
                Locale locale = getLocale(request);
                try {
                	message=this.roleManager.removeCustomsCode(customsCode);                    
                    // Success is set to true whatever the manager put in the returned message.
                    message.setSuccess(true);
                    this.getGlobalMessage(message,"", locale,morphdynaBean);
					request.setAttribute("msg", message.getMessage());
					value = JSONArray.fromObject(message);
					response.getWriter().print("{result:" + value + "}");
					return null;
				}catch(RuntimeException e){
					// The failure key takes no arguments, so the reply does not name the record.
					message = new Message("portal.customsCode.del.failure",new Object[]{});
					message.setSuccess(false);
					this.getGlobalMessage(message,"", locale,morphdynaBean);
					value = JSONArray.fromObject(message);
					response.getWriter().print("{result:" + value + "}");
					e.printStackTrace();
					request.setAttribute("msg", message.getMessage());
					// The stack trace is printed, and the exception text goes to msg_ex for the
					// request.
					request.setAttribute("msg_ex", SystemConstats.myException(e));
					return null;
				}
			}
		}
		return null;
	}
	
	/**
	 * Deletes a role and reports one Message, following the same single-record flow as
	 * removeCustomsCode.
	 */
	public ActionForward remove(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response)throws Exception {
        // 接收需删除记录的json字符串，只处理第一条
        if (request.getParameter("outJSONXml") != null) {
        	JSONObject myjson = new JSONObject();
            myjson.put("JSonParser", request.getParameter("outJSONXml"));
            List<MorphDynaBean> results = JSONArray.toList(myjson.getJSONArray("JSonParser"));
            // 反射转换到role对象
            Role role;
            MorphDynaBean morphdynaBean;
            for (int i = 0; i < results.size(); i++) {
                morphdynaBean = results.get(i);
                role = new Role();
                getBeanUtilsBean().copyProperties(role, morphdynaBean);
                response.setContentType("text/xml;charset=utf-8");
                Message message = null;
                JSONArray value = null;
                Locale locale = getLocale(request);
                // Logs the id that was copied from the first parsed row before the delete is
                // tried.
                log.info("roleId="+role.getRoleId());
                try {
                	// The manager's message is used as the reply; its success flag is then forced
                	// to true.
                	message = this.roleManager.removeRole(role);                    
                    message.setSuccess(true);
                    this.getGlobalMessage(message,"", locale,morphdynaBean);
					request.setAttribute("msg", message.getMessage());
					value = JSONArray.fromObject(message);
					response.getWriter().print("{result:" + value + "}");
					return null;
				} catch (RuntimeException e) {
					// Any runtime failure in removeRole produces this fixed failure key and skips
					// the success path above.
					message = new Message("portal.role.del.failure",new Object[]{});
					message.setSuccess(false);
					this.getGlobalMessage(message,"", locale,morphdynaBean);
					value = JSONArray.fromObject(message);
					response.getWriter().print("{result:" + value + "}");
					e.printStackTrace();
					request.setAttribute("msg", message.getMessage());
					request.setAttribute("msg_ex", SystemConstats.myException(e));
					return null;
				}
			}
		}
		return null;
	}	
	/**
	 * 把消息键替换为本地化的消息文本
	 * 
	 * @param message
	 * @param tips
	 * @param locale
	 * @param morphdynaBean
	 * @return Message
	 */
	private Message getGlobalMessage(Message message, String tips, Locale locale,MorphDynaBean morphdynaBean) {
		// The message text is used as a key in the Spring context's message source, with
		// getObject() filling its placeholders and "Required" returned when no text is found. tips
		// is added in front. For example, key portal.role.add.is.existed with argument "【7】Admin"
		// becomes that locale's text with the argument filled in.
		message.setMessage(tips+this.getCurrentWebApplicationContext().getMessage(message.getMessage(),message.getObject(), "Required", locale));
		// The row goes back with the message so the JSON reply tells the grid which row the result
		// belongs to.
		message.setMorphDynaBean(morphdynaBean);//结果集
		return message;
	}



	public RoleManager getRoleManager() {
		return roleManager;
	}



	/**
	 * Setter used for injection when the no-argument constructor is used.
	 */
	public void setRoleManager(RoleManager roleManager) {
		this.roleManager = roleManager;
	}
	
}
