/*
 * Runs the company administration screens and their JSON endpoints: paged company listing,
 * JSON-driven add, edit and remove, online registration, Excel batch import, form-based add, edit
 * and remove, and role authorization and inheritance pages. Each creation path builds a
 * CompanyInfo, an admin User and a system Role, hands all three to companyManager.addCompanyInfo,
 * and on success grants the new role to the new user through userManager. Access checks read the
 * session's SYSTEM_USER (its company id and company type id) and the userLoginType attribute.
 * Message keys are resolved to text through the web application context, either directly or via
 * getGlobalMessage. JSON endpoints print straight to the response writer and return a null
 * forward, while page actions return named forwards.
 */
package com.galrelix.portal.company.action;

import com.galrelix.app.charge.to.PayType;
import com.galrelix.logistics.common.action.BaseDispatchAction;
import com.galrelix.logistics.common.service.Manager;
import com.galrelix.logistics.common.service.impl.BaseManager;
import com.galrelix.logistics.common.support.FileUploadHelpBean;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.util.DateJsonValueProcessor;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.AjaxAction;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.common.SearchHelp;
import com.galrelix.portal.common.SystemConstats;
import com.galrelix.portal.company.service.CompanyManager;
import com.galrelix.portal.role.service.RoleManager;
import com.galrelix.portal.to.Company;
import com.galrelix.portal.to.CompanyAttachme;
import com.galrelix.portal.to.CompanyInfo;
import com.galrelix.portal.to.CompanyType;
import com.galrelix.portal.to.Role;
import com.galrelix.portal.to.UploadFile;
import com.galrelix.portal.to.User;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import net.sf.ezmorph.bean.MorphDynaBean;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Dispatch action whose public methods are selected per request; each method reads its input from
 * request parameters and the session, and leaves its results in request attributes or the response
 * body.
 */
public class CompanyAction extends BaseDispatchAction{

	/**
	 * Company persistence and lookup service; set through setCompanyManager before any action
	 * method runs.
	 */
	private CompanyManager companyManager; 
	/**
	 * Role service used for role lookups, right trees, parent and permitted roles, and role
	 * updates; set through setRoleManager.
	 */
	private RoleManager  roleManager ;  
	/**
	 * Generic object service; here it only loads the PayType list for the add form.
	 */
	private BaseManager baseManager;
	
    /**
     * Clears the stored search filter and conditions from the session before listing, so
     * getCompanyList finds no Seeksession fragment and runs with only its base conditions.
     */
    public ActionForward doDefault(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
        httpServletRequest.getSession(true).removeAttribute("Seeksession");
        httpServletRequest.getSession(true).removeAttribute("searchConditions");
        StringBuffer mysql = new StringBuffer();
        SearchHelp analysis = new SearchHelp();
        mysql = analysis.Analysis(httpServletRequest,mysql);	    
        //每次都是都是创建新的条件，所以删掉前面设置的
        return getCompanyList( actionMapping,  actionForm,  httpServletRequest,  httpServletResponse);
    }
    
	/**
	 * 查询公司列表并以JSON输出
	 */
	public ActionForward getCompanyList(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)  throws Exception {	
	
		 // Builds the where-clause text that PageHelpBean passes to companyManager; placeholders
		 // in braces and positional "?" values are filled from page.setValues.
		 StringBuffer strQuery=new StringBuffer();
	   	 PageHelpBean page=new PageHelpBean();		
		 // Page number comes from the currentPage parameter, defaulting to 1 when absent; a
		 // non-numeric value throws NumberFormatException out of the action.
		 int intCurrentPage=((httpServletRequest.getParameter("currentPage") == null) ? 1:new Integer(httpServletRequest.getParameter("currentPage")).intValue());		
         // Page size is fixed at 10, so with 25 matching companies totalPage would be 3.
         page.setRecordsPerPage(10);//当前是10条
         page.setCurrentPage(intCurrentPage);
		 page.setNeedCacheQueryPage(false);
		 // The session must hold SYSTEM_USER with a company; every later branch dereferences it.
		 User  sysUser = (User) httpServletRequest.getSession().getAttribute("SYSTEM_USER");
		 Object[] values =null;
		 // A company without a type is treated as type "11"; otherwise the numeric type id becomes
		 // its string form, for example 999 becomes "999".
		 String userTypeFromSession = sysUser.getCompany().getCompanyType() ==null ?"11": String.valueOf(sysUser.getCompany().getCompanyType().getTypeId());
		 String userLoginType = String.valueOf(httpServletRequest.getSession().getAttribute("userLoginType"));
		 List<CompanyInfo> listinfos =null;		
		//管理单位和超级管理员
		if ("999".equals(StringHelp.trimNull(userTypeFromSession,"11")) || "GALRELIX".equals(StringHelp.trimNull(sysUser.getCompany().getCompanyId())) ){			
  			 
			// The always-true seed "2=2" lets every later fragment start with "and" without
			// checking whether a clause came before it.
			strQuery.append("2=2 ");
			     
		     // A type-999 company that is not the hard-coded managing company sees only itself and
		     // the companies it created, never the managing company; the managing company itself
		     // gets no restriction.
		     if (!("GALRELIX".equals(StringHelp.trimNull(sysUser.getCompany().getCompanyId())))){ //不是管理单位的
		    	 
		    	 // The three appended "?" placeholders are filled in order by values[0..2]: the
		    	 // excluded managing id, then the caller's id as creator, then the caller's id as
		    	 // the company itself.
		    	 strQuery.append("  and  {companyId}!=? ");
		    	 strQuery.append(" and ( {createCompany}=?   or {companyId}= ? )");
		    	 values =new Object[3];
		    	 values[0]="GALRELIX";
		    	 values[1]=sysUser.getCompany().getCompanyId();
		    	 values[2]=sysUser.getCompany().getCompanyId();
 		     }
		     // A stored Seeksession fragment is appended as raw text, so it must carry its own
		     // leading connector such as " and".
		     if ( httpServletRequest.getSession(true).getAttribute("Seeksession") != null ){
		    	 
		    	   String seeksession=(String)httpServletRequest.getSession(true).getAttribute("Seeksession");
		    	   strQuery.append(seeksession);		    	   
		    }		     
		    
		     page.setQueryString(strQuery.toString());
		     // Values are attached only when the restricted branch added placeholders; the
		     // managing company's query has none.
		     if (values != null){
                  page.setValues(values);
		     }		    
		    // The manager returns the page with its content list and record and page totals filled
		    // in.
		    page=companyManager.getPageAllCompanyList(page);
		    // Each row's attachment set is cleared so the JSON below carries only the company's
		    // own fields.
		    for (int i=0;i<page.getContent().size();i++){	    	
		    	CompanyInfo companyInfo=(CompanyInfo)page.getContent().get(i);
		    	companyInfo.setCompanyAttachmes(null); 
		    }  
		  
		}else{//代理单位,跟单位所属的信息用户和单位这一个代理单位的信息,故非管理单位不需要分页显示
			// Any other company sees only its own record as a one-item list; the page totals then
			// stay at whatever a fresh PageHelpBean holds.
			String companyId = String.valueOf(getCurrentUser().getCompany().getCompanyId());
	  	    CompanyInfo company = companyManager.getCompany(companyId);
	  	    company.setCompanyAttachmes(null) ;
	  	    company.setUserAdminId(sysUser.getUserCode());
	  	    company.setUserAdminName(sysUser.getUserName());
	  	    // The admin password is replaced by a fixed mask before the record is serialized.
	  	    company.setUserAdminPwd("********************");
	  	    // A raw ArrayList is used, so the generic list type is not checked here.
	  	    listinfos = new ArrayList();
	  	    listinfos.add(company);
	  	    page.setContent(listinfos);
		   }

	    // The content type says XML although the body printed below is a JSON-style object.
	    httpServletResponse.setContentType("text/xml;charset=utf-8");
		
		// Dates inside the company records are formatted by DateJsonValueProcessor instead of
		// being expanded as bean objects.
		JsonValueProcessor jsonValueProcessor = new DateJsonValueProcessor(); 
		JsonConfig jsonConfig = new JsonConfig();                
        jsonConfig.registerJsonValueProcessor(java.util.Date.class, jsonValueProcessor); 
		JSONArray jsonArray = JSONArray.fromObject(page.getContent(),jsonConfig);
		System.out.println(jsonArray);
		try {
			// Body shape is
			// {List:[...],recordsPerPage:10,currentPage:1,totalPage:3,totalRecords:25} with
			// unquoted keys, so the client must accept non-strict JSON. A write failure is only
			// logged.
			httpServletResponse.getWriter().print("{List:"+jsonArray+",recordsPerPage:"+page.getRecordsPerPage()+",currentPage:"+page.getCurrentPage()+",totalPage:"+page.getTotalPage()+",totalRecords:"+page.getTotalRecords()+"}");
		} catch ( IOException  e) {
			log.error("异常信息"+e);
			e.printStackTrace();
		}
		
		// A null forward tells Struts the response is already complete.
		return null;
	}  
	
	/**
	 * Handles a batch of add and edit rows posted as a JSON array in outJSONXml, replying with one
	 * localized message per row.
	 */
	public ActionForward save(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {		    
		Message message = null; 
		Locale locale = getLocale(request);	
		response.setContentType("text/xml;charset=utf-8");
		List<Message> list = new ArrayList<Message>();  
		// Without outJSONXml the loop is skipped and the reply is {result:[]}.
		if(request.getParameter("outJSONXml") != null)
		{
			try{
			      // Putting the raw string under a key and reading it back with getJSONArray makes
			      // json-lib parse it as an array; toList then turns each element into a
			      // MorphDynaBean.
			      JSONObject jsonObject = new JSONObject();
			      jsonObject.put("JSonParser",request.getParameter("outJSONXml"));
			     
			      List ls = JSONArray.toList(jsonObject.getJSONArray("JSonParser"));
			    
			  for (int i=0;i<ls.size();i++){
			      MorphDynaBean dynaForm = (MorphDynaBean) ls.get(i);
	
				   // CompanyType is filled first from the row's properties, which gives it the
				   // posted typeId.
				   CompanyType companyType= new CompanyType();
				   getBeanUtilsBean().copyProperties(companyType,dynaForm);  
				   // typeId and originateDate are set to null on the row so that the copy into
				   // CompanyInfo sees no value for them; the type object and the current date are
				   // set explicitly afterwards.
				   dynaForm.set("typeId", null);
				   
				   CompanyInfo companyInfo = new CompanyInfo();
				   dynaForm.set("originateDate", null);				   
				   getBeanUtilsBean().copyProperties(companyInfo,dynaForm); 
				   
				   companyInfo.setCompanyType(companyType);
				   companyInfo.setOriginateDate(new Date());
				   // typeId is restored on the row because the same bean is attached to the reply
				   // message and returned to the client.
				   dynaForm.set("typeId", companyType.getTypeId()); 				   
				   response.setContentType("text/xml;charset=utf-8");
				   // The row's action field picks the operation; "add" and "edit" are checked
				   // separately, and any other value leaves message unchanged from the previous
				   // row.
				   String action = (String) dynaForm.get("action");
				   Integer id = (Integer) dynaForm.get("id");
				   try{ 
						 // The creating company and user are the session user's, so added
						 // companies appear in that company's restricted listing.
						 if (action.equals("add")) {
							 companyInfo.setCreateCompany(((User)request.getSession().getAttribute("SYSTEM_USER")).getCompany().getCompanyId());
							 companyInfo.setCreateUser(((User)request.getSession().getAttribute("SYSTEM_USER")).getUserCode());
							 // The company is inserted first; the admin user and role are built
							 // only when this insert reports success.
							 message=companyManager.addCompany(companyInfo);
							 if (message.isSuccess()) {
							 //用户表信息  admin密码初始化为设置 company.admin.password（默认 111111）
							 String userCode = (String) dynaForm.get("userAdminId");
							 // An empty admin id falls back to the trimmed, upper-cased English
							 // name, for example " abc " becomes "ABC".
							 if (userCode == null || "".equals(userCode)){userCode = companyInfo.getEngName().trim().toUpperCase();}
							 //管理员帐号为空的话,普通用户帐号同公司英文名称
							 String userName = (String) dynaForm.get("userAdminName");
							 if (userName == null || "".equals(userName)){userName = companyInfo.getEngName().trim().toUpperCase();}
							 String userPwd = (String) dynaForm.get("userAdminPwd");
							 // An empty password falls back to the company.admin.password system
							 // property, or the literal default in the code when the property is
							 // unset.
							 if (userPwd == null || "".equals(userPwd)){userPwd = System.getProperty("company.admin.password", "111111");}				
							 // Admin accounts created here always get login type "2".
							 String userLoginType = "2";
							 User user = new User();
							 user.setCompany(companyInfo);
							 user.setUserCode(userCode.toUpperCase());
							 user.setUserName(userName);
							 user.setUserLoginType(userLoginType);
							 user.setUserSex("1");
							 user.setUserPwd(userPwd);
							 user.setIsUse("1");//启用 
							 user.setCreateTime(new Date());
							 user.setCreateCompany(companyInfo.getCreateCompany());
							 user.setCreateUser(companyInfo.getCreateUser());
							
			  	    	    //角色信息
							    Role role = new Role();				
							    // The role is bound to the new company and named from its English
							    // name plus "Sys", for example "ABCSys".
							    role.setCompany(companyInfo);
							 	role.setRoleName(companyInfo.getEngName()+"Sys"); 
							    role.setRoleEnable("1");//启用
							    role.setRoleResume("自动生成的单位功能模块角色");
							    role.setLevelType("2");//系统管理角色
							    role.setCreateDate(new Date());   
							    role.setCreateCompany(companyInfo.getCreateCompany());
							    role.setCreateUser(companyInfo.getCreateUser());
							    // The parent role id here is the fixed value "430" with nothing
							    // appended.
							    String parentRoleId = "430" ;   
							    role.setParentRoleId(parentRoleId); 
								
							    try{ 

								    // addCompanyInfo receives the request, company, role and user
								    // together; after success the role and user carry generated
								    // ids, which the grant below reads.
								    message = companyManager.addCompanyInfo(request,companyInfo,role,user);
								    if (message.isSuccess()){ 
										String userId = String.valueOf(user.getUserId());
										log.info( "userId="+ userId);
										// Only the newly created role is granted to the admin; the
										// parent role is not added to the grant list.
										String[] roleIds ={String.valueOf(role.getRoleId())}; 
										//管理员授予角色
										if (userManager != null){				
											userManager.addOrUpdateUserAuthoration(userId, roleIds);
										}else{
											log.info( "this.userManager is null ");
										} 
									}
							    
							    } catch (RuntimeException  e){				    	
							    	// A runtime failure while saving the company, role and user is
							    	// turned into the add-failure key with the admin code as its
							    	// argument.
							    	message = new Message("portal.company.add.failure",new Object[] {user.getUserCode()});
							    	message.setSuccess(false);
							    }				 
							 }
						}
						 // Edit rows go straight to updateCompany with the CompanyInfo copied from
						 // the row.
						 if (action.equals("edit")) {				
						    	   message=companyManager.updateCompany(companyInfo);		     			   
						 }

						 // Resolves the key to text and attaches the row bean, so the client can
						 // match each reply to the row it sent.
						 message=getGlobalMessage(message,"",locale,dynaForm);
						 list.add(message); 
						 request.setAttribute("msg",message.getMessage());
		    	  }catch (RuntimeException  e){		 
		    	    	String msg="portal.company.add.failure";
			             // When the exception text contains the checked error code, the "is.exist"
			             // key is used in place of the generic add failure.
			             if (e.getMessage().indexOf("ORA-00001") >-1) 
			                 msg="portal.company.add.is.exist";			    	
		    		   message = new Message(msg,new Object[] {""});

				       message=getGlobalMessage(message,"",locale,dynaForm);
		    		   list.add(message); 

					   request.setAttribute("msg",message.getMessage());			    		   
					   // msg_ex keeps the formatted exception for the page; only the last row's
					   // values remain on the request.
					   request.setAttribute("msg_ex", SystemConstats.myException(e));	
					   e.printStackTrace();				    		
		    	   }  

			  }			      
			}catch (RuntimeException  e){
				// Failures outside the per-row try, such as unparseable JSON or a bad cast, reply
				// with a single error message and stop processing at once.
				message = new Message("portal.company.add.failure",new Object[] {""});	    	
			    message.setSuccess(false);
			    AjaxAction aj = new AjaxAction();
			    aj.setImg(SystemConstats.errorIco(request.getContextPath()));//错误图标	
			    
			    // A fresh bean carries an AjaxAction with the error icon, so the client can show
			    // the icon next to the message.
			    MorphDynaBean mo =new MorphDynaBean();
			    mo.set("ajaxAction", aj);
			    message=getGlobalMessage(message,"",locale,mo); 
				JSONArray mm = JSONArray.fromObject(message);
				response.getWriter().print("{result:"+mm+"}");
				request.setAttribute("msg",message.getMessage());
			    request.setAttribute("msg_ex", SystemConstats.myException(e));	
			    return null;
			}
	  }		 
	 
		// One message per processed row, in row order; a row whose action was neither "add" nor
		// "edit" adds a message carried over from an earlier row.
		JSONArray mm = JSONArray.fromObject(list);
		System.out.println(mm);

		response.getWriter().print("{result:"+mm+"}");

		return null;
	} 

	/**
	 * remove
	 */
	public ActionForward remove(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		 // Deletes a company named by the first element of the outJSONXml array and replies with
		 // one message.
		 User  sysUser = (User) request.getSession().getAttribute("SYSTEM_USER");
		 // Same type fallback as the listing: no type counts as "11".
		 String companyTypeId = sysUser.getCompany().getCompanyType() ==null ?"11":String.valueOf(sysUser.getCompany().getCompanyType().getTypeId());
		//以防客户端未经授权下修改下载代码进行操作，在此退出  管理单位和超级管理员
		 if (!("GALRELIX".equals(StringHelp.trimNull(sysUser.getCompany().getCompanyId()))) && !"999".equals(StringHelp.trimNull(companyTypeId)) ){ 
		    
			request.setAttribute("message", String.valueOf(3));
			return actionMapping.findForward("noRight");			
		}
		// Without outJSONXml nothing is written and the method returns null.
		if(request.getParameter("outJSONXml") != null)
		{
			// Same wrap-and-read trick as save: the parameter is parsed as a JSON array of
			// MorphDynaBeans.
			JSONObject jsonObject = new JSONObject();
		    jsonObject.put("JSonParser",request.getParameter("outJSONXml"));
		   
		    List ls = JSONArray.toList(jsonObject.getJSONArray("JSonParser"));
		    //只处理第一条记录
		   for (int i=0;i<ls.size();i++){
			    // Both the success path and the catch return inside the first iteration, so only
			    // the first element is ever processed; an empty array writes nothing.
			    MorphDynaBean dynaForm = (MorphDynaBean) ls.get(i);
			    CompanyInfo companyInfo = new CompanyInfo();
			    // Only companyId from the copied bean is used by the delete.
			    getBeanUtilsBean().copyProperties(companyInfo,dynaForm); 	
			    response.setContentType("text/xml;charset=utf-8");
				Message message = null; 
				Locale locale = getLocale(request);	
			    try{  
			    	
				   // removeCompany returns a message whose key is resolved below.
				   message = companyManager.removeCompany(companyInfo.getCompanyId());	
				   log.info( "message0="+ message.getMessage());

				   // After getGlobalMessage the message text is the localized string, which is
				   // what the second log line shows.
				   message=getGlobalMessage(message,"",locale,dynaForm);					
				   request.setAttribute("msg",message.getMessage());
				   log.info( "message="+ message.getMessage());	
				   
				   // Reply shape is {result:[message]}, one element.
				   JSONArray mm = JSONArray.fromObject(message);
				   response.getWriter().print("{result:"+mm+"}");	
				   return null;
				   				
			    } catch (RuntimeException  e){	

			    	// Any runtime failure becomes the delete-failure key with an empty argument.
			    	message = new Message("portal.company.del.failure",new Object[] {""});
			    	message.setSuccess(false);
			    	log.info( "message2="+ message.getMessage());
			    	log.info( "Exception e=="+ e.getMessage());
			    	
					message=getGlobalMessage(message,"",locale,dynaForm);	
					log.info( "message3="+ message.getMessage());
					   
					JSONArray mm = JSONArray.fromObject(message);
					response.getWriter().print("{result:"+mm+"}");	
					e.printStackTrace();				
					request.setAttribute("msg",message.getMessage());
					request.setAttribute("msg_ex", SystemConstats.myException(e));
					return null;
				}   		    			    
		    }
		}
		return null;
	}

	/**
	 * 企业在线注册：新增单位，并生成其管理员用户和系统角色
	 */
	public ActionForward onLineSaveCompany(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {	
		// Registers a company from request parameters in one step, creating the company, its admin
		// user and its system role, and replies with a small success/message object.
		Message message =new Message();	
		Locale locale = getLocale(request);	
		response.setContentType("text/xml;charset=utf-8");
		List<Message> list = new ArrayList<Message>();  
		// Every text parameter passes through StringHelp.trimNull; the id, role, code and names
		// are also trimmed.
		String companyId=StringHelp.trimNull(request.getParameter("companyId")).trim();
		String operRoleId=StringHelp.trimNull(request.getParameter("operRoleId")).trim();
		String customsCode=StringHelp.trimNull(request.getParameter("customsCode")).trim();	
		String companyName=StringHelp.trimNull(request.getParameter("companyName")).trim();
		String englishCode=StringHelp.trimNull(request.getParameter("englishCode")).trim();
		String coClass=StringHelp.trimNull(request.getParameter("coClass"));
		String brokeType=StringHelp.trimNull(request.getParameter("brokeType"));
        //企业类型
        String enterpriseType=StringHelp.trimNull(request.getParameter("enterpriseType"));	
        
		JSONArray mm = JSONArray.fromObject(list);
		// No request bean exists here, so getGlobalMessage attaches null to every message.
		MorphDynaBean dynaForm = null ;
        
			   CompanyType companyType= new CompanyType();
			   // Registered companies always get type id 11.
			   companyType.setTypeId(new Long(11));
			   
			   CompanyInfo companyInfo = new CompanyInfo();
			   companyInfo.setCompanyType(companyType);
			   // The origin date is the server time of the request.
			   companyInfo.setOriginateDate(new Date());
			   response.setContentType("text/xml;charset=utf-8");
			   
			   //录入单位信息
			   log.info("enterpriceType="+enterpriseType
					   +",companyId="+companyId
					   +",companyName="+companyName
					   +",brokeType="+brokeType
					   +",coClass="+coClass
					   +",operRoleId="+operRoleId
					   +",customsCode="+customsCode); 
			
			   //检查公司CompanyId是否已存在
			   
			   CompanyInfo ci = companyManager.getCompany(companyId);
			   
			   // The session must hold SYSTEM_USER; its user code is recorded as the creating
			   // user.
			   User userintoSession = (User) request.getSession().getAttribute("SYSTEM_USER");
	 		   String cId = userintoSession.getCompany().getCompanyId();
	 		  // An already existing company id skips all creation and replies with plain text
	 		  // built from the id, which is not a resource key and is not passed through
	 		  // getGlobalMessage.
	 		  if (ci != null) {
	 			   log.error( "companyId="+ companyId+"已存在,无需注册单位");				   
	 			   message = new Message(companyId+"已存在,无需注册单位，请联系电子口岸",new Object[] {""});				    
	 	   }
			   else{
			   try{
				   // The English name is set to the company id, so the role name becomes the id
				   // plus "Sys".
				   companyInfo.setCompanyId(companyId);

				   companyInfo.setCompanyName(companyName);
				   companyInfo.setEngName(companyId);
				   companyInfo.setCustomsCode(customsCode);	//海关代码
				   // The new company is recorded as its own creator, unlike batchsave, which
				   // records the session user's company.
				   companyInfo.setCreateCompany(companyId);
				   companyInfo.setCreateUser(((User)request.getSession().getAttribute("SYSTEM_USER")).getUserCode());	
				   // Company state "3" is used for both online and batch registration, while
				   // addCompany sets "1".
				   companyInfo.setCompanyState("3");
				   
		  		   // This result is replaced by the addCompanyInfo outcome further down; the user
		  		   // and role are built whatever it returns.
		  		   message=companyManager.addCompany(companyInfo);
		  		   
						 //用户表信息  admin密码初始化为设置 company.admin.password（默认 111111）
						 String userCode =companyId;
				   
				   		 // Admin code and name both come from the company id, with the code
				   		 // upper-cased, for example "c01" gives code "C01" and name "c01".
				   		 String userName = companyId;
						 // The password always comes from the company.admin.password property or
						 // its literal default; no posted value is read.
						 String userPwd = System.getProperty("company.admin.password", "111111");						 
						 String userLoginType = "2";
						 User user = new User();
						 user.setCompany(companyInfo);
						 user.setUserCode(userCode.toUpperCase());
						 user.setUserName(userName);
						 user.setUserLoginType(userLoginType);
						 user.setUserSex("1");
						 user.setUserPwd(userPwd);
						 user.setIsUse("1");//启用 
						 user.setCreateTime(new Date());
						 user.setCreateCompany(companyInfo.getCreateCompany());
						 user.setCreateUser(companyInfo.getCreateUser());
						
		  	    	 	//角色信息
					    Role role = new Role();				
					    // The role belongs to the new company and reuses the company's creator
					    // fields.
					    role.setCompany(companyInfo);
					 	role.setRoleName(companyInfo.getEngName()+"Sys"); 
					    role.setRoleEnable("1");//启用
					    role.setRoleResume("自动生成的单位功能模块角色"); 
					    role.setLevelType("2");//系统管理角色
					    role.setCreateDate(new Date());   
					    role.setCreateCompany(companyInfo.getCreateCompany());
					    role.setCreateUser(companyInfo.getCreateUser());
					  		   
					    //父角色：默认430，再按企业类型或操作角色追加
					    String parentRoleId = "430";
					    // Holds the operator role found by id, used only to confirm that id
					    // exists.
					    Role operRole = null;
					   // A non-empty enterpriseType other than "0" takes precedence over
					   // operRoleId; every role returned for that type is appended, for example
					   // roles 7 and 9 give "430;7;9".
					   if (!"".equals(StringHelp.trimNull(enterpriseType))&& !"0".equals(StringHelp.trimNull(enterpriseType))){
					    	 
					    	log.info("******************************");
					    		   List  Rolelist =userManager.getRoleList(StringHelp.trimNull(enterpriseType));
								   // A null or empty role list leaves the parent as "430" and only
								   // logs.
								   if (Rolelist != null && Rolelist.size() >0 ){
									   for (int k=0;k<Rolelist.size();k++){
										   
											Role userRole = (Role)Rolelist.get(k);
											parentRoleId = parentRoleId +";"+String.valueOf(userRole.getRoleId());
									   }
								   }
								   else{
									   log.info("没有数据吗?");
								   }
							
					   }
			   
					   else{
						   // Without an enterprise type, a non-empty operRoleId other than "0" is
						   // appended only if roleManager finds it, for example "55" gives
						   // "430;55".
						   log.info( "operRoleId="+ operRoleId); 
						   if (!"".equals(StringHelp.trimNull(operRoleId))&& !"0".equals(StringHelp.trimNull(operRoleId)))
						   {						    
						    	operRole = roleManager.getRole(operRoleId);
						    	if ( operRole != null )
						    	parentRoleId = parentRoleId +";"+operRoleId; 					    	 
					    	} 
					   }
					   // Parent role ids are stored as one string separated by ";".
					   role.setParentRoleId(parentRoleId);  

					  	    try{ 
							    // The company, role and user are saved together; on success the
							    // generated role and user ids are available.
							    message = companyManager.addCompanyInfo(request,companyInfo,role,user );
							    if (message.isSuccess()){ 
							   		// Only the new company role is granted to the admin, not the
							   		// parent roles in parentRoleId.
							   		String[] roleIds ={role.getRoleId().toString()};
							    	userManager.addOrUpdateUserAuthoration(user.getUserId().toString(), roleIds);
						     	// The resolved message is queued in list, but only the last
						     	// message reaches the reply below.
						     	message=getGlobalMessage(message,"",locale,dynaForm);
							    list.add(message); 
						    }
						    else{
						    	log.error( message.getMessage());
						    	message=getGlobalMessage(message,"",locale,dynaForm);
								list.add(message);
						    }
				   
		  		    } catch (RuntimeException  e){	
		  		    	// A failure inside the combined save reports the add-failure key with the
		  		    	// admin code.
		  		    	message = new Message("portal.company.add.failure",new Object[] {user.getUserCode()});
				    	message.setSuccess(false);
				    	message=getGlobalMessage(message,"",locale,dynaForm);
						list.add(message);		 
				    }
			   }catch (RuntimeException  e){	 
		    	   // A failure while preparing the company, including the first addCompany call,
		    	   // uses the "is.exist" key when the exception text contains the checked error
		    	   // code.
		    	   String msg="portal.company.add.failure";
		    	   if (e.getMessage().indexOf("ORA-00001") >-1) 
		    		   msg="portal.company.add.is.exist";					    			    	
		    	   message = new Message(msg,new Object[] {""});							    	
		    	   message=getGlobalMessage(message,"",locale,dynaForm);
				   list.add(message);			
				   
				   request.setAttribute("msg",message.getMessage());			    		   
				   request.setAttribute("msg_ex", SystemConstats.myException(e));	
				   e.printStackTrace();				    		
		    	   }  
			   } 

			    // The reply printed next is {success:true|false,message:'...'} with the last
			    // message's text inside single quotes.
			    request.setAttribute("msg",message.getMessage());
			    
			    //向客户作出反馈,使界面提示不同操作
		    	 response.getWriter().print("{success:"+message.isSuccess()+",message:'"+message.getMessage()+"'}");
	    
		// Null forward: the reply is already written.
		return null;
	} 	
	
	/**
	 * 从上传的Excel批量导入单位，并为每个单位生成管理员用户和系统角色
	 */
	public ActionForward batchsave(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {	
		// Imports companies from an uploaded Excel workbook, creating a company, admin user and
		// system role for each new row, and replies with one message per attempted row.
		Message message =new Message();	
		Locale locale = getLocale(request);	
		response.setContentType("text/xml;charset=utf-8");
		List<Message> list = new ArrayList<Message>();  
		
   		// The uploaded form is copied into UploadFile; its attachment gives the file stream.
   		UploadFile upfile= new UploadFile();
	 	fillBeanFromForm(actionForm, upfile);
		//读取一次Excel
		FileUploadHelpBean fu=upfile.getAttachment();
		// The whole workbook is read from the upload stream by jxl before any row is processed.
		InputStream in =fu.getInputStream();
		Workbook rwb = Workbook.getWorkbook(in);		 
		// Every sheet is processed, and each uses the same column layout.
		for (int t=0;t<rwb.getSheets().length;t++){
			Sheet rs = rwb.getSheet(t);
		
			//获取excel的行数	
			int rsRows= rs.getRows();
			
			// Row 0 of each sheet is a header and is skipped; data starts at row 1.
			for (int i=1;i<rs.getRows();i++){//由于第一行是标题，可以跳
				// No request bean exists here, so reply messages carry null.
				MorphDynaBean dynaForm = null ;
		        
					   CompanyType companyType= new CompanyType();
					   // Imported companies always get type id 11.
					   companyType.setTypeId(new Long(11));
					   
					   CompanyInfo companyInfo = new CompanyInfo();
					   companyInfo.setCompanyType(companyType);
					   companyInfo.setOriginateDate(new Date());
					   response.setContentType("text/xml;charset=utf-8");
					   // The column layout is fixed: column 0 is ignored, columns 1 to 5 are
					   // company id, name, class, customs code and brokeType. Cells missing from a
					   // short row leave their field as an empty string.
					   Cell[] cellArr=rs.getRow(i);
					   //录入单位信息
					   String companyId="";
					   String companyName="";
					   String customsCode="";
					   String englishCode="";
					   String coClass="";
					   String brokeType="";
					   for (int j=0;j<cellArr.length;j++){								
							Cell thiscell=cellArr[j];
							if (j==1)
							companyId=thiscell.getContents().trim();								
							if (j==2)
							companyName=thiscell.getContents().trim();
							if (j==3)
							coClass=thiscell.getContents().trim();//企业等级
							if (j==4)
							customsCode=thiscell.getContents().trim();
							if (j==5)
							brokeType=thiscell.getContents().trim();
					   }
					   log.info("companyId="+companyId
							   +",companyName="+companyName
							   +",brokeType="+brokeType
							   +",coClass="+coClass);

					   //检查公司CompanyId是否已存在
					   CompanyInfo ci = companyManager.getCompany(companyId);
					   // Rows whose company id already exists are only logged and add no message
					   // to the reply.
					   if (ci != null) {
						   log.error( "companyId="+ companyId+"已存在,无需注册单位");
					   }
					   else{
					   try{
					   companyInfo.setCompanyId(companyId);
					   companyInfo.setCompanyName(companyName);
					   companyInfo.setEngName(companyId);
					   companyInfo.setCustomsCode(customsCode);	//海关代码
					   // The creator is the session user's company, so imported companies show up
					   // in that company's restricted listing.
					   companyInfo.setCreateCompany(((User)request.getSession().getAttribute("SYSTEM_USER")).getCompany().getCompanyId());
					   companyInfo.setCreateUser(((User)request.getSession().getAttribute("SYSTEM_USER")).getUserCode());	
					   companyInfo.setCompanyState("3");

					   // This insert's result is replaced by the addCompanyInfo result below.
					   message=companyManager.addCompany(companyInfo);
					   
					   // Admin code and name are the company id, the code upper-cased, as in
					   // online registration.
					   String userCode =companyId;
					   String userName = companyId;
						 
						 String userPwd = System.getProperty("company.admin.password", "111111");						 
						 String userLoginType = "2";
						 User user = new User();
						 user.setCompany(companyInfo);
						 user.setUserCode(userCode.toUpperCase());
						 user.setUserName(userName);
						 user.setUserLoginType(userLoginType);
						 user.setUserSex("1");
						 user.setUserPwd(userPwd);
						 user.setIsUse("1");//启用 
						 user.setCreateTime(new Date());
						 user.setCreateCompany(companyInfo.getCreateCompany());
						 user.setCreateUser(companyInfo.getCreateUser());
						
		  	    	 	//角色信息
					    Role role = new Role();				
					    role.setCompany(companyInfo);
					 	role.setRoleName(companyInfo.getEngName()+"Sys"); 
					    role.setRoleEnable("1");//启用
					    role.setRoleResume("自动生成的单位功能模块角色"); 
					    role.setLevelType("2");//系统管理角色
					    role.setCreateDate(new Date());   
					    role.setCreateCompany(companyInfo.getCreateCompany());
					    role.setCreateUser(companyInfo.getCreateUser());
					  		   
					    //父角色：默认430，再按运营类型追加操作角色
					    String parentRoleId = "430";
					    // The operator role id depends on brokeType: "3" or "0" gives 1492, "1" or
					    // "2" gives 1493, and anything else, including empty, keeps 1185.
					    String operRoleId="1185";
					if ("3".equals(brokeType)||"0".equals(brokeType)) 
					  operRoleId="1492";
					if ("1".equals(brokeType)||"2".equals(brokeType)) 
					  operRoleId="1493";
					// For example brokeType "2" gives the parent string "430;1493".
					parentRoleId =parentRoleId+";"+operRoleId; 				    			   
					role.setParentRoleId(parentRoleId);  

					  	    try{ 
							     // The company, role and user are saved together; generated ids
							     // are read only after success.
							     message = companyManager.addCompanyInfo(request,companyInfo,role,user );
							    
							    if (message.isSuccess()){ 
							            // Unlike the other paths, the admin gets two roles: the
							            // new company role and the operator role chosen from
							            // brokeType.
							            String[] roleIds =new String[2];//管理员授予角色
							    	    roleIds[0] =role.getRoleId().toString();
							    	    roleIds[1] =operRoleId;
       	 	 							userManager.addOrUpdateUserAuthoration(user.getUserId().toString(), roleIds);
							    	    message=getGlobalMessage(message,"",locale,dynaForm);
							    	    list.add(message);
									}
							    else{
							    	log.error( message.getMessage());
							    	message=getGlobalMessage(message,"",locale,dynaForm);
							    	list.add(message);
							    }
					  	    } catch (RuntimeException  e){	
						     	message = new Message("portal.company.add.failure",new Object[] {user.getUserCode()});
						    	message.setSuccess(false);
						    	message=getGlobalMessage(message,"",locale,dynaForm);
						    	list.add(message);		 
						    }
						    
				} catch (RuntimeException  e){	 
			    	   // Preparation failures, including the first addCompany call, use the
			    	   // "is.exist" key when the exception text contains the checked error code.
			    	   String msg="portal.company.add.failure";
			    	   if (e.getMessage().indexOf("ORA-00001") >-1) 
			    		   msg="portal.company.add.is.exist";					    			    	
			    	   message = new Message(msg,new Object[] {""});							    	
			    	   message=getGlobalMessage(message,"",locale,dynaForm);
					   list.add(message);			
					   
					   request.setAttribute("msg",message.getMessage());			    		   
					   request.setAttribute("msg_ex", SystemConstats.myException(e));	
					   e.printStackTrace();				    		
			    	   }  
					   }
				   } 

				    // msg is overwritten for every row, so only the last row's message text stays
				    // on the request.
				    request.setAttribute("msg",message.getMessage());
				    request.setAttribute("formId", request.getAttribute("formId"));
		} 

		// Reply shape is {result:[...]} with one message per row that reached a save.
		JSONArray mm = JSONArray.fromObject(list);
		System.out.println(mm);
		
		response.getWriter().print("{result:"+mm+"}");			 
		 
		// A forward is returned although the body was already printed, so the page mapped to
		// batchAdd.success also runs.
		return actionMapping.findForward("batchAdd.success");
	}

	/** 
	 * 公司信息查看的初始化  <BR>
	 */
	public ActionForward initialSeeCompany(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception {	
		// The company id comes from the Id parameter.
		String companyId =request.getParameter("Id");
		//取公司附加信息 	
		Company companyContect=companyManager.getCompany(companyId);			
		// The form and the companyContect attribute are both filled from the same company for the
		// view page.
		fillPropertyfromBean(getForm(), companyContect);
		request.setAttribute("companyContect",companyContect);
		
		return actionMapping.findForward("initialSee.success");
	}
	
	/** 
	 * 新增公司信息初始化  <BR>
	 */
	public ActionForward initialAddCompany(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception {	
		// Only login types "0" and "1" may open the add form; a missing attribute becomes "null"
		// and is refused.
		if (!(String.valueOf(request.getSession().getAttribute("userLoginType")).equals("0") 
				||String.valueOf(request.getSession().getAttribute("userLoginType")).equals("1"))){ 
			return actionMapping.findForward("noRight");			
		}
		
		List companyTypeList = companyManager.getCompanyTypeList();		
		request.setAttribute("companyTypeList",companyTypeList);
		// Three empty contacts and an empty user are supplied so the form can bind to them in the
		// same way it does after a failed add.
		CompanyAttachme ca1=new CompanyAttachme();	
		CompanyAttachme ca2 = new CompanyAttachme();
		CompanyAttachme ca3 = new CompanyAttachme();
		User user = new User();

		// Payment types are loaded from the generic manager for a selection list.
		List payTypeList = baseManager.getObjects(PayType.class);	
		request.setAttribute("payTypeList",payTypeList);
		
		request.setAttribute("ca1",ca1);
		request.setAttribute("ca2",ca2);
		request.setAttribute("ca3",ca3);
		request.setAttribute("user",user);
		
		return actionMapping.findForward("initialAdd.success");
	}

	/** 
	 * 修改公司信息初始化  <BR>
	 */
	public ActionForward initialEditCompany(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception {	
		
		// The company id comes from the Id parameter unless the login type overrides it below.
		String companyId =request.getParameter("Id");
		log.info( "companyId===="+ companyId);		
		// Login types "2" and "3" can edit only their own company; the posted Id is ignored for
		// them. The attribute must be the String "2" or "3" for these checks to match.
		if (("2".equals(request.getSession().getAttribute("userLoginType")))
			||("3".equals(request.getSession().getAttribute("userLoginType")))){ 
			companyId= String.valueOf(this.getCurrentUser().getCompany().getCompanyId());
		}
		//取公司附加信息 	
		CompanyInfo companyContect=companyManager.getCompany(companyId);
		
		List companyTypeList = companyManager.getCompanyTypeList();		
		request.setAttribute("companyTypeList",companyTypeList);
		
		fillPropertyfromBean(getForm(), companyContect);

		// Contacts are sorted into three slots by menType "0", "1" and "2"; a later contact with
		// the same type replaces an earlier one, and any missing type keeps an empty placeholder.
		Set sets = companyContect.getCompanyAttachmes();
		
		CompanyAttachme companyAttachme0 = new CompanyAttachme();
		CompanyAttachme companyAttachme1 = new CompanyAttachme();
		CompanyAttachme companyAttachme2 = new CompanyAttachme();
		for (Iterator iterator = sets.iterator();iterator.hasNext();) {
			CompanyAttachme companyAttachme = (CompanyAttachme)iterator.next();
				if (companyAttachme.getMenType().equals("0"))
				{
					companyAttachme0 = companyAttachme ;	
				}
				if (companyAttachme.getMenType().equals("1"))
				{
					companyAttachme1 = companyAttachme ;
				}
				if (companyAttachme.getMenType().equals("2"))
				{
					companyAttachme2 = companyAttachme ;	
				}
		}
		
		// The company's admin user is shown alongside the company.
		User user = companyManager.getAdmin(companyId);       //获取管理员
		
		request.setAttribute("userContent",user);	
		
		request.setAttribute("companyAttachme0",companyAttachme0);
		request.setAttribute("companyAttachme1",companyAttachme1);
		request.setAttribute("companyAttachme2",companyAttachme2);
		
		// The company must have a type; its id is passed as a string for selecting the current
		// type.
		request.setAttribute("companyTypeId", String.valueOf(companyContect.getCompanyType().getTypeId()));
		request.setAttribute("attachmeList", companyContect.getCompanyAttachmes());
		
		return actionMapping.findForward("initialEdit.success");
	}
	/**
	 * 获取客户
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward getCompanyClients(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception {	
		
		// Forwards to the clients page without setting any request attributes.
		String companyId =request.getParameter("Id");
	
		return actionMapping.findForward("getclients.success");
	}
	
	/** 
	 * 新增公司信息  <BR>
	 */
	public ActionForward addCompany(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception {	
		// Creates a company from the full add form, with up to three contacts and an admin user,
		// then grants the new role to the admin.
		CompanyInfo company = (CompanyInfo)fillBeanFromForm(actionForm);
		//设置公司类型
		String companyType2 = request.getParameter("companyType2").trim();
		request.setAttribute("companyTypeId",companyType2);
		CompanyType c = new CompanyType();
		c.setTypeId(new Long(companyType2));
		c = companyManager.getCompanyType(companyType2);
		company.setCompanyState("1");
		company.setCompanyType(c);//设置公司类型
		company.setOriginateDate(new Date());
		
		/**
		 * 联系人相关配置
		 */
		String[] menTypes = request.getParameterValues("menType");
		String[] menNames = request.getParameterValues("menName");
		String[] cardTypes = request.getParameterValues("cardType");
		String[] cardIds = request.getParameterValues("cardId");
		String[] telPhones = request.getParameterValues("telPhone");
		String[] faxs = request.getParameterValues("fax");
		String[] mobilePhones = request.getParameterValues("mobilePhone");
		String[] mails = request.getParameterValues("mail");
		CompanyAttachme ca1=new CompanyAttachme();	
		CompanyAttachme ca2 = new CompanyAttachme();
		CompanyAttachme ca3 = new CompanyAttachme();
		company.setOriginateDate(new Date());
		company.setCompanyState("1");

		for (int i = 0 ; i<menNames.length;i++){
			String menType = menTypes[i];
			String menName = menNames[i];
			String cardType = cardTypes[i];
			String cardId = cardIds[i];
			String telPhone = telPhones[i];
			String fax = faxs[i];
			String mobilePhone = mobilePhones[i];
			String mail = mails[i];
			
			CompanyAttachme ca = new CompanyAttachme();
			// Each missing or empty contact field is stored as an empty string instead of null.
			if(menType != null && !"".equals(menType)){
				ca.setMenType(menType);
			}else{
				ca.setMenType("");
			}
			
			if( menName !=null && !"".equals(menName)){
				ca.setMenName(menName);
			}else{
				ca.setMenName("");
			}
			
			if( cardType !=null && !"".equals(cardType)) {
				ca.setCardType(cardType);	
			}else {
				ca.setCardType("");
			}
			if(cardId != null && !"".equals(cardId)){
				ca.setCardId(cardId);
			}else{
				ca.setCardId("");
			}
			if(telPhone != null && !"".equals(telPhone)){
				ca.setTelPhone(telPhone);
			}else{
				ca.setTelPhone("");
			}
			
			if( fax != null && !"".equals(fax)){
				ca.setFax(fax);
			}else{
				ca.setFax("");
			}
			if(mobilePhone != null && !"".equals(mobilePhone)){
				ca.setMobilePhone(mobilePhone);
			}else{
				ca.setMobilePhone("");
			}
			if(mail != null && !"".equals(mail)){
				ca.setMail(mail);
			}else{
				ca.setMail("");
			}
			
			// Each contact points back to its company, as needed when the company and its contacts
			// are saved together.
			ca.setCompany(company);
			
			// The first three contacts are kept so they can be shown again if the save fails.
			if (i == 0){
				ca1 = ca ;
			}
			if (i == 1){
				ca2 = ca ;	
			}
			if (i == 2){
				ca3 = ca ;	
			}
			
			// Contacts are added to the company's own attachment set, which must already exist.
			Set set = company.getCompanyAttachmes();	
			set.add(ca);
		}
		
		// userCode, userName, userPwd and the other user fields must be present as parameters;
		// empty id, name or password fall back as in save.
		String userCode = request.getParameter("userCode").trim();
		if (userCode == null || "".equals(userCode)){userCode = company.getEngName().trim().toUpperCase();}
		//管理员帐号为空的话,帐号同公司英文名称
		String userName = request.getParameter("userName").trim();
		if (userName == null || "".equals(userName)){userName = company.getEngName().trim().toUpperCase();}
		String userPwd = request.getParameter("userPwd").trim();
		if (userPwd == null || "".equals(userPwd)){userPwd = System.getProperty("company.admin.password", "111111");}
		String userDpt = request.getParameter("userDpt").trim();
		String userDuty = request.getParameter("userDuty").trim();
		String cardType = request.getParameter("cardType").trim();
		String cardId = request.getParameter("cardId").trim();
		String userTel = request.getParameter("userTel").trim();
		String mobile = request.getParameter("mobile").trim();
		String EMail = request.getParameter("EMail").trim();
		// Admin accounts created from the form also get login type "2".
		String userLoginType = "2";
		User user = new User();
		user.setUserCode(userCode.toUpperCase());
		user.setUserName(userName);
		
		user.setUserLoginType(userLoginType);
		user.setCardType(cardType);
		user.setCardId(cardId);
		user.setUserSex("1");
		user.setUserTel(userTel);
		user.setMobile(mobile);
		user.setUserDpt(userDpt);
		user.setUserDuty(userDuty);
		user.setCompany(company);
		user.setEMail(EMail);
		user.setUserPwd(userPwd);
		user.setIsUse("1");
		user.setCreateTime(new Date());
		
		//角色信息
		Role role = new Role();
		// The role is named from the English name plus "Sys" and has the fixed parent "430".
		role.setCompany(company);
		role.setRoleName(company.getEngName()+"Sys"); 
	    role.setRoleEnable("1");//启用
	    role.setRoleResume("自动生成的单位功能模块角色"); 
	    role.setLevelType("2");//系统管理角色  
	    String parentRoleId = "430";
	    role.setParentRoleId(parentRoleId); 
	    String msg = "";	    
		Locale locale = getLocale(request);	
		Message message = new Message();
		// list stays null in this method, so the success text comes from the single message in the
		// else branch.
		List<Message> list = null ;
		try{
			// The role is granted to the admin only when the combined save reports success.
			message = companyManager.addCompanyInfo(request,company,role,user);
			if (message.isSuccess()) userManager.addOrUpdateUserAuthoration(String.valueOf(user.getUserId()), new String[] {String.valueOf(role.getRoleId())});
		}catch(RuntimeException e){
			e.printStackTrace();
			message = new Message("portal.company.add.failure",new Object[] {user.getUserCode()});
			msg = msg + getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale);
			request.setAttribute("msg",msg);
			
			/**
			 * 联系人的错误处理
			 */
			request.setAttribute("ca1",ca1);
			request.setAttribute("ca2",ca2);
			request.setAttribute("ca3",ca3);
			
			/**
			 * 管理员的错误处理
			 */
			user.setUserPwd(userPwd);
			user.setUserPwd2(userPwd);
			
			request.setAttribute("user", user);
			
			request.setAttribute("companyTypeId", String.valueOf(company.getCompanyType().getTypeId()));
			
			List companyTypeList = companyManager.getCompanyTypeList();		
			request.setAttribute("companyTypeList",companyTypeList);

			return actionMapping.findForward("add.failure");		
		}
		
		if (list != null){		
			for (int i =0 ;i<list.size();i++){
				Message message2 = (Message)list.get(i);
				if (message2 !=null){
					if (i != 0){
						msg = msg + "==>" + getCurrentWebApplicationContext().getMessage(message2.getMessage(), message2.getObject(), "Required", locale);
					}else{
					    msg = msg + getCurrentWebApplicationContext().getMessage(message2.getMessage(), message2.getObject(), "Required", locale);
					}
				}
			}
			request.setAttribute("msg",msg);
		}else{
			request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale));
		}
		
		// Success and non-exception failure both reach add.success with the resolved message text.
		return actionMapping.findForward("add.success");
	} 
	
	
	/** 
	 * 修改公司信息  <BR>
	 */
	public ActionForward editCompany(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception {	

		// Updates a company from the edit form, replacing its whole contact set.
		CompanyInfo company = (CompanyInfo)fillBeanFromForm(actionForm);
		
		// companyType3 must be a numeric id; only the id is set on a new type object.
		String companyTypeId = request.getParameter("companyType3");
		CompanyType type = new CompanyType();
		type.setTypeId(new Long(companyTypeId));
		
		/*
		 * 联系人的变更
		 */
		String[] menTypes = request.getParameterValues("menType");
		String[] menNames = request.getParameterValues("menName");
		String[] cardTypes = request.getParameterValues("cardType");
		String[] cardIds = request.getParameterValues("cardId");
		String[] telPhones = request.getParameterValues("telPhone");
		String[] faxs = request.getParameterValues("fax");
		String[] mobilePhones = request.getParameterValues("mobilePhone");
		String[] mails = request.getParameterValues("mail");
		// A fresh set replaces the stored contacts, so contacts not re-posted are dropped from the
		// company. Values are trimmed here, unlike in addCompany.
		Set companyAttachmes = new HashSet();
		for (int i = 0 ; i<menNames.length;i++){
			String menType = menTypes[i];
			String menName = menNames[i];
			String cardType = cardTypes[i];
			String cardId = cardIds[i];
			String telPhone = telPhones[i];
			String fax = faxs[i];
			String mobilePhone = mobilePhones[i];
			String mail = mails[i];
			
			CompanyAttachme ca = new CompanyAttachme();
			if(menType != null && !"".equals(menType)){
				ca.setMenType(menType.trim());
			}else{
				ca.setMenType("");
			}
			
			if( menName !=null && !"".equals(menName)){
				ca.setMenName(menName.trim());
			}else{
				ca.setMenName("");
			}
			
			if( cardType !=null && !"".equals(cardType)) {
				ca.setCardType(cardType.trim());	
			}else {
				ca.setCardType("");
			}
			if(cardId != null && !"".equals(cardId)){
				ca.setCardId(cardId.trim());
			}else{
				ca.setCardId("");
			}
			if(telPhone != null && !"".equals(telPhone)){
				ca.setTelPhone(telPhone.trim());
			}else{
				ca.setTelPhone("");
			}
			
			if( fax != null && !"".equals(fax)){
				ca.setFax(fax.trim());
			}else{
				ca.setFax("");
			}
			if(mobilePhone != null && !"".equals(mobilePhone)){
				ca.setMobilePhone(mobilePhone.trim());
			}else{
				ca.setMobilePhone("");
			}
			if(mail != null && !"".equals(mail)){
				ca.setMail(mail.trim());
			}else{
				ca.setMail("");
			}
			
			ca.setCompany(company);

			companyAttachmes.add(ca);
		}
		// The type is set before the log line reads its id.
		company.setCompanyType(type);
		
		log.info( "CompanyType==="+company.getCompanyType().getTypeId());
		company.setCompanyType(type);
		company.setCompanyAttachmes(companyAttachmes);
		/**
		 * 更新对象
		 */
		Message message = null;
		Locale locale = getLocale(request);	
		try{
			// Both outcomes forward to edit.success and differ only in the msg and msg_ex
			// attributes.
			message = companyManager.updateCompany(company);
			request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale));
			return actionMapping.findForward("edit.success");
		}catch(RuntimeException e){
			String msg = "portal.company.update.failure";
		    message = new Message(msg,new Object[] {company.getCompanyName()});
			e.printStackTrace();
			
			request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale));
			// msg_ex appends the cause's message to the formatted exception.
			request.setAttribute("msg_ex", SystemConstats.myException(e)+":"+e.getCause().getMessage());
			return actionMapping.findForward("edit.success");	
		}
	}
	

	/**
	 * 删除公司信息<BR>
	 */ 
	public ActionForward removeCompany(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception {	
		
		 // Deletes one or more companies named by repeated Id parameters; the same
		 // managing-company or type-999 check as remove applies.
		 User  sysUser = (User) request.getSession().getAttribute("SYSTEM_USER");
		 String companyTypeId = sysUser.getCompany().getCompanyType() ==null ?"11":String.valueOf(sysUser.getCompany().getCompanyType().getTypeId());
		//以防客户端未经授权下修改下载代码进行操作，在此退出  管理单位和超级管理员
		 if (!("GALRELIX".equals(StringHelp.trimNull(sysUser.getCompany().getCompanyId()))) && !"999".equals(StringHelp.trimNull(companyTypeId)) ){ 
		    
			request.setAttribute("message", String.valueOf(3));
			return actionMapping.findForward("noRight");			
		}
		
		String companyId = null ;
		
		String companyIds = request.getParameter("companyIds");
		String[] companyId2s = request.getParameterValues("Id");
		Message message = null ;	
		 String msg = "";	    
			Locale locale = getLocale(request);	
		 String strmes="";
		 Object[] objnew;
		try{
			// Each id is removed in order; the argument lists of all result messages are joined
			// with ";", for example ["A"] and ["B"] give "A;B;", and passed as one argument to the
			// last message.
			if (companyId2s != null && companyId2s.length != 0){ //删除多项
				for (int i = 0 ;i < companyId2s.length;i++){
					 companyId = companyId2s[i];
					 message = companyManager.removeCompany(companyId);
				
					 objnew = message.getObject();
					 // Each removal result must carry a non-null argument array.
					 for (int t = 0 ;t<objnew.length;t++){
						    strmes +=String.valueOf(objnew[t])+";";
					 }
				
				 }
				message.setObject(new Object[]{strmes});
			}
				request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale));
		
			return actionMapping.findForward("remove.success");
		}catch(RuntimeException e){
			// On failure the name is looked up for the id being removed when the exception
			// occurred.
			String companyName = companyManager.getCompany(companyId).getCompanyName(); 
			msg = msg + "portal.company.del.failure" ;
			message = new Message(msg,new Object[] {companyName});
			e.printStackTrace();
			request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale));			
			request.setAttribute("msg_ex", SystemConstats.myException(e)+":"+e.getCause().getMessage());
		}
		return actionMapping.findForward("remove.success");	
	}
	
	
	/**
	 * 初始化公司授权页面
	 */
	public ActionForward initCompanyAuthoraztion(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception {	
		// Opens the right-assignment page for the system role of the company in the Id parameter.
		String userLoginType = String.valueOf(request.getSession().getAttribute("userLoginType"));
		String companyId = request.getParameter("Id");
		 User  sysUser = (User) request.getSession().getAttribute("SYSTEM_USER");
		 String companyTypeId = sysUser.getCompany().getCompanyType() ==null ?"11":String.valueOf(sysUser.getCompany().getCompanyType().getTypeId());
	    //以防客户端未经授权下修改下载代码进行操作，在此退出  管理单位和超级管理员
		if( !"GALRELIX".equals(StringHelp.trimNull(sysUser.getCompany().getCompanyId()))){
				 if (!"999".equals(StringHelp.trimNull(companyTypeId)) ){		    
					 request.setAttribute("message", String.valueOf(3));
					 return actionMapping.findForward("noRight");			
				 }else{
					 if(StringHelp.trimNull(companyId).equals(sysUser.getCompany().getCompanyId())){
						 request.setAttribute("message",String.valueOf(2));
						 return actionMapping.findForward("noRight");
					 }
				 }
		}
				
		Role role = null ;
		String treeScripts = "";
		List list = null ;
		
		// Each company is looked up by its single system role; a company without one ends at
		// noRight with message 1.
		role = companyManager.getRole(companyId);
		//角色树
		if (role != null){
 		  // The right tree is built for the role with the second argument "0".
 		  list = roleManager.generateRoleRightTreeScript(String.valueOf(role.getRoleId()),"0"); 
 		 
 		  fillPropertyfromBean(getForm(), role);
 		  request.setAttribute("companyId", role.getCompany().getCompanyId());
 		  request.setAttribute("companyName", role.getCompany().getCompanyName());
 		  request.setAttribute("currentCompany", role.getCompany().getCompanyName());
 		  request.setAttribute("roleName", role.getRoleName());
 		  request.setAttribute("roleId", String.valueOf(role.getRoleId()));
 		  
 		  // treeScript is always an empty string here; the page gets its data from funcModelList.
 		  request.setAttribute("treeScript", treeScripts);
 		  request.setAttribute("funcModelList", list);
 		 
 		  return actionMapping.findForward("initCompanyAuthoraztion.success");
		}
		request.setAttribute("message",String.valueOf(1));
		return actionMapping.findForward("noRight");
		
	}

	
	/**
	 *公司授权 
	 */
	public ActionForward companyAuthoraztion(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception {	

		// Saves the checked function modules for a role after the managing-company or type-999
		// check.
		String	userLoginType = StringHelp.trimNull(String.valueOf(request.getSession().getAttribute("userLoginType")));
     		 User  sysUser = (User) request.getSession().getAttribute("SYSTEM_USER");
    		 String companyTypeId = sysUser.getCompany().getCompanyType() ==null ?"11":String.valueOf(sysUser.getCompany().getCompanyType().getTypeId());
    		//以防客户端未经授权下修改下载代码进行操作，在此退出  管理单位和超级管理员
    		 if (!("GALRELIX".equals(StringHelp.trimNull(sysUser.getCompany().getCompanyId()))) && !"999".equals(StringHelp.trimNull(companyTypeId)) ){ 
		    
			request.setAttribute("message", String.valueOf(3));
			return actionMapping.findForward("noRight");			
		}
		
		String roleId = request.getParameter("roleId");
		// Besides the company check, the role itself must belong to a company the caller created,
		// unless the caller is the managing company; otherwise message 2.
		if (!isManagedRole(sysUser, roleId)){
			request.setAttribute("message", String.valueOf(2));
			return actionMapping.findForward("noRight");
		}
		//模块地址数组
		String[] roleFuncModels = request.getParameterValues("rightCheckBox");
		Message message = null ;
		Locale locale = getLocale(request);	
		try{
			message = roleManager.addOrUpdateRoleFuncModel(roleId, roleFuncModels);
		
			// The key is replaced with the fixed success key whatever key the manager returned.
			message.setMessage("portal.company.update.right.ok");
			request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale));
			return actionMapping.findForward("companyAuthoraztion.success");
		}catch (RuntimeException  e){	
			message = new Message("portal.company.update.right.failure",new Object[] {});
			e.printStackTrace();
			
			request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale));
			request.setAttribute("msg_ex", SystemConstats.myException(e));
			return actionMapping.findForward("companyAuthoraztion.success");		
		}	
	}
	
	
	/**
	 * 初始化公司继承页面
	 */
	public ActionForward initCompanyInherit(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception {	
		// Opens the inheritance page for a company's system role, with the same checks as the
		// authorization page but message codes 4 and 5.
		String companyId = request.getParameter("Id");
		 User  sysUser = (User) request.getSession().getAttribute("SYSTEM_USER");
		 String companyTypeId = sysUser.getCompany().getCompanyType() ==null ?"11":String.valueOf(sysUser.getCompany().getCompanyType().getTypeId());
	    //以防客户端未经授权下修改下载代码进行操作，在此退出  管理单位和超级管理员
		if( !"GALRELIX".equals(StringHelp.trimNull(sysUser.getCompany().getCompanyId()))){
				 if (!"999".equals(StringHelp.trimNull(companyTypeId)) ){		    
					 request.setAttribute("message", String.valueOf(4));
					 return actionMapping.findForward("noRight");			
				 }else{
					 if(StringHelp.trimNull(companyId).equals(sysUser.getCompany().getCompanyId())){
						 request.setAttribute("message",String.valueOf(5));
						 return actionMapping.findForward("noRight");
					 }
				 }
		}
				
		Role role = null ;
		role = companyManager.getRole(companyId);
		// A company without a system role ends at noRight with message 0.
		if (role == null ){
			String msg = "portal.role.inherit.failure";
			request.setAttribute("message",String.valueOf(0));
    		return actionMapping.findForward("noRight");
		}
		boolean isInherit = false; 
    	// Only roles of level type "2" or "4" may inherit; others get the inherit-failure message
    	// naming the role.
    	if ("2".equals(role.getLevelType()) || "4".equals(role.getLevelType())){///系统管理、继承类型
			isInherit = true;
		}	
		Message message = null;
		Locale locale = getLocale(request);	
		
		if (isInherit){
			// The page lists the current parent roles and the roles allowed as parents.
			List parentRoles = roleManager.getParentRoles(role);
			List permitList = roleManager.getPermitRoles(role);
			
			request.setAttribute("permitList",permitList);
			request.setAttribute("parentRoles",parentRoles);
			request.setAttribute("companyId",role.getCompany().getCompanyId());
			request.setAttribute("companyName",role.getCompany().getCompanyName());
			request.setAttribute("roleName",role.getRoleName());
			request.setAttribute("roleId",role.getRoleId());
			return actionMapping.findForward("initCompanyInherit.success");	
		}else{
			String msg = "portal.role.inherit.failure";
			message = new Message(msg,new Object[] {role.getRoleName()});
			request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale));
    		return actionMapping.findForward("noRight");
		}
	}
	
	
	/**
	 *公司继承 
	 */
	public ActionForward companyInherit(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception {	
		
		 // Saves the selected parent roles for a role; all refusals here use message code 5.
		 User  sysUser = (User) request.getSession().getAttribute("SYSTEM_USER");
		 String companyTypeId = sysUser.getCompany().getCompanyType() ==null ?"11":String.valueOf(sysUser.getCompany().getCompanyType().getTypeId());
			 if (!("GALRELIX".equals(StringHelp.trimNull(sysUser.getCompany().getCompanyId()))) && !"999".equals(StringHelp.trimNull(companyTypeId)) ){ 
			 
				request.setAttribute("message", String.valueOf(5));
				return actionMapping.findForward("noRight");			
		}
		
		String roleId = request.getParameter("roleId");
		// The role must be managed by the caller, as in companyAuthoraztion.
		if (!isManagedRole(sysUser, roleId)){
			request.setAttribute("message", String.valueOf(5));
			return actionMapping.findForward("noRight");
		}
		//角色ID
		String[] value = request.getParameterValues("selectedmodule"); 
		// Selected ids are joined with ";" and no trailing separator, for example ["12","34"]
		// gives "12;34"; no selection gives an empty string.
		String result = "";
		  if(value!=null){ 
			  for(int i=0;i<value.length;i++){
				  if(i==value.length-1){
					 result += value[i];
				  }else{
					 result += value[i]+";";
				  }
			   } 
		   }else{ 
			   
			   System.out.println("没有数据");
		   } 
		// The role must exist; its parent list is overwritten, not merged, before the update.
		Role role = roleManager.getRole(roleId);
		//parentRoleId
		role.setParentRoleId(result);
		roleManager.updateRole(role);
		
		request.setAttribute("msg","保存成功!");
		// Parent and permitted roles are read again after the update so the page shows the saved
		// state.
		List parentRoles = roleManager.getParentRoles(role);
		List permitList = roleManager.getPermitRoles(role);
		request.setAttribute("permitList",permitList);
		request.setAttribute("parentRoles",parentRoles);
		request.setAttribute("roleName",role.getRoleName());
		request.setAttribute("roleId",role.getRoleId());
		return actionMapping.findForward("companyInherit.success");	
	}
	
	
	/**
	 * 管理单位可操作所有角色；其它单位(999)只能操作其创建的单位（即其单位列表中的）的角色，不能操作本单位的（同初始化页面）
	 */
	private boolean isManagedRole(User sysUser, String roleId) {
		// Returns true at once for the managing company without looking up the role.
		String companyId = StringHelp.trimNull(sysUser.getCompany().getCompanyId());
		if ("GALRELIX".equals(companyId))
			return true;
		// Otherwise the role must exist, belong to a company, that company must not be the
		// caller's, and its creator must be the caller; for example caller "C1" passes for a role
		// of company "C2" created by "C1".
		Role role = roleManager.getRole(roleId);
		return role != null && role.getCompany() != null && !companyId.equals(role.getCompany().getCompanyId())
				&& companyId.equals(role.getCompany().getCreateCompany());
	}

	/** 
	 * 修改管理员信息信息  <BR>
	 */
	public ActionForward initEditCompanyAdmin(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception {	
		// Only login types "0" and "1" may edit a company admin.
		if (!("0".equals(request.getSession().getAttribute("userLoginType")) 
		    ||"1".equals(request.getSession().getAttribute("userLoginType")))){ 
	        //以防客户端未经授权下修改下载代码进行操作，在此退出
			return actionMapping.findForward("noRight");			
		}

		// The company id falls back to a request attribute when the Id parameter is missing or
		// empty, which lets another action forward here with the id set.
		String companyId = request.getParameter("Id");
		if (companyId==null || "".equals(companyId))
		   companyId = (String) request.getAttribute("Id");
		User user =companyManager.getAdmin(companyId);
		// A company with no admin user goes to its own forward.
		if (user == null) return actionMapping.findForward("noCompanyAdmin.success");
		request.setAttribute("userSex",user.getUserSex());
		request.setAttribute("isUse",user.getIsUse());
		// The password is copied into the confirmation field so the form shows both filled.
		user.setUserPwd2(user.getUserPwd());
		fillPropertyfromBean(getForm(), user);
		request.setAttribute("userContent",user);
		return actionMapping.findForward("initEditCompanyAdmin.success");
	}
	
	/** 
	 *  客服修改公司管理员信息  <BR>
	 */
	public ActionForward editCompanyAdmin(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception {	
		// Only repeats the login-type check and forwards.
		if (!("0".equals(request.getSession().getAttribute("userLoginType")) 
			    ||"1".equals(request.getSession().getAttribute("userLoginType")))){ 
		        //以防客户端未经授权下修改下载代码进行操作，在此退出
				return actionMapping.findForward("noRight");			
			}
		
		return actionMapping.findForward("editCompanyAdmin.success");
	}
	
	/**
	 * 检查管理员帐号是否可以使用的ajax校验方法
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward checkUserCode(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception {	
		// Writes 1 when checkCompanyUser returns false and 0 when it returns true, as plain text,
		// so the client reads a single digit.
		String userCode = request.getParameter("userCode");
		boolean bool = companyManager.checkCompanyUser(userCode);
		int i = 0 ;
		
		if (!bool) {
			i =1 ;
		}else{
			i = 0 ;	
		}
		response.setContentType("text/plain; charset=utf-8"); 
		PrintWriter out = response.getWriter();
	    try { 
	        out.println(i);
	    } catch (Exception ex) {
	    	log.error("error  ",ex);
	        out.println("error"); 
	        return null;
	    } finally {
	        // The writer is closed after the digit, so nothing more can be written to the
	        // response.
	        out.close();
	    }
		return null;
	}	

	public RoleManager getRoleManager() {
		return roleManager;
	}

	/**
	 * Setter injection point; roleManager is null until this is called.
	 */
	public void setRoleManager(RoleManager roleManager) {
		this.roleManager = roleManager;
	}

	public CompanyManager getCompanyManager() {
		return companyManager;
	}

	public void setCompanyManager(CompanyManager companyManager) {
		this.companyManager = companyManager;
	}

	
	/**
	 * Expects object in the order request, CompanyInfo, Role, User. It adds the company, then the
	 * role, then the user, each in its own try; a failing step calls addCompanyRollBack and
	 * records msg and msg_ex on the request.
	 */
	public Object doOperationInManager(Manager manager, Object[] object) {
	HttpServletRequest request = (HttpServletRequest) object[0];
		
		CompanyInfo company = (CompanyInfo) object[1];
		Role role = (Role) object[2];
		User user = (User) object[3];
		
		Locale locale = getLocale(request);	
		Message message = null;
		Message messageRole = null; 
		Message messageUser = null ;
		String msg = "";
		
		try{
			message = companyManager.addCompany(company);
			// Each step's resolved text is appended with "==>", for example "company ok==>role
			// ok==>user ok", and the whole string is returned.
			msg = getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale);
			try{
				messageRole = roleManager.addRole(role);
				
				msg = msg + "==>" +  getCurrentWebApplicationContext().getMessage(messageRole.getMessage(), messageRole.getObject(), "Required", locale);
			}catch (RuntimeException  e){
				//事务回滚
				message = new Message("portal.role.add.failure",new Object[] {company.getCompanyName()});
				msg = msg + "==>" +  getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale);
				request.setAttribute("msg",msg);
				request.setAttribute("msg_ex", SystemConstats.myException(e)+":"+e.getCause().getMessage());
				e.printStackTrace();
				companyManager.addCompanyRollBack();
			}
			
			try{
				messageUser = userManager.addUser(user);
				msg = msg + "==>" + getCurrentWebApplicationContext().getMessage(messageUser.getMessage(), messageUser.getObject(), "Required", locale);
			}catch (RuntimeException  e){
				//事务回滚
				message = new Message("portal.user.add.failure",new Object[] {company.getCompanyName()});
				msg = msg + "==>" +  getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale);
				request.setAttribute("msg",msg);
				request.setAttribute("msg_ex", SystemConstats.myException(e)+":"+e.getCause().getMessage());
				e.printStackTrace();
				companyManager.addCompanyRollBack();
			}
				
			// The role is granted only when both the role and the user report their exact success
			// keys.
			if (messageRole != null && messageRole.getMessage().equals("portal.role.add.ok")){
				String roleId = role.getRoleId().toString();
				     if (messageUser != null && "portal.user.add.ok".equals(messageUser.getMessage())){
					     String userId = user.getUserId().toString();
					     String[] roleIds ={roleId}; 
					     //管理员授予角色
					     userManager.addOrUpdateUserAuthoration(userId, roleIds);
						
				     }
			}
			
		}catch (RuntimeException  e){
			// A failure of the company insert itself, or of the grant, records the add-failure
			// message and rolls back.
			message = new Message("portal.company.add.failure",new Object[] {company.getCompanyName()});
			request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale));
			request.setAttribute("msg_ex", SystemConstats.myException(e)+":"+e.getCause().getMessage());
			e.printStackTrace();
			companyManager.addCompanyRollBack();
		}
		return msg;		
	}
	public BaseManager getBaseManager() {
		return baseManager;
	}

	/**
	 * Setter injection for the manager used to load payment types.
	 */
	public void setBaseManager(BaseManager baseManager) {
		this.baseManager = baseManager;
	}

	/**
	 * 构建返回对象<BR>
	 */
	private Message getGlobalMessage(Message message ,String tips ,Locale locale,MorphDynaBean morphDynaBean){
		// Replaces the message key with its localized text, prefixed by tips, using the message's
		// arguments and "Required" as the fallback text; after this call getMessage returns text
		// rather than a key. The bean is attached so the client can match the reply to its input.
		message.setMessage(tips+getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale) );
		message.setMorphDynaBean(morphDynaBean);
		return message; 
	}

}
