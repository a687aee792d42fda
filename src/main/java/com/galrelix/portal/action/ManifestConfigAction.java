/*
 * Serves AJAX-style requests that maintain per-company manifest configuration records through
 * ManifestConfigManager, and writes a JSON-like text body instead of returning a forward. Saving
 * either updates an existing record or adds one, from either two servicer ids or a full
 * ConfigInfo; removal deletes by configId. Save and remove turn the manager's Message code into
 * localized text via getGlobalMessage before serializing it under a result key. The existence
 * check and the paged listing put a query string with ? placeholders and matching values into a
 * PageHelpBean, which the manager runs. The manager must be supplied before the handlers that use
 * it.
 */
package com.galrelix.portal.action;

import com.galrelix.logistics.common.action.BaseDispatchAction;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.config.service.ManifestConfigManager;
import com.galrelix.portal.to.ConfigInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.ezmorph.bean.MorphDynaBean;
import net.sf.json.JSONArray;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManifestConfigAction extends BaseDispatchAction {

	/**提单配置Service*/
	private ManifestConfigManager   manifestConfigManager;

	/* (non-Javadoc)
	 * @see com.galrelix.logistics.common.action.BaseDispatchAction#doDefault(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public ActionForward doDefault(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Writes nothing and returns no forward.
		return null;
	}
	
	/**
	 * 保存或者增加配置信息
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception 异常
	 */
	public ActionForward doSaveConfig(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		//读取数据
		String configId = StringHelp.trimNull(request.getParameter("configId"));
		String quickAdd = StringHelp.trimNull(request.getParameter("quickAdd"));
		// The servicerId parameter becomes the record's servicer id and is uppercased, as are the
		// two quick-add ids below.
		String companyId = StringHelp.toUpperString( StringHelp.trimNull(request.getParameter("servicerId")));			
		String servicerId1 = StringHelp.toUpperString(StringHelp.trimNull(request.getParameter("servicerId1")));
		String servicerId2 = StringHelp.toUpperString(StringHelp.trimNull(request.getParameter("servicerId2")));
		String parameType = StringHelp.trimNull(request.getParameter("parameType"));
		String companyMailId = StringHelp.trimNull(request.getParameter("companyMailId"));
		String representativePerson = StringHelp.trimNull(request.getParameter("representativePerson"));
		String receiveCode = StringHelp.trimNull(request.getParameter("receiveCode"));
		String sendCode = StringHelp.trimNull(request.getParameter("sendCode"));
		String ediReceiver = StringHelp.trimNull(request.getParameter("ediReceiver"));
		String ediSendCode = StringHelp.trimNull(request.getParameter("ediSendCode"));
		String sendCustomsCodes = StringHelp.trimNull(request.getParameter("sendCustomsCodes"));
		String docSendType = StringHelp.trimNull(request.getParameter("docSendType"));
		String receiptMailId = StringHelp.trimNull(request.getParameter("receiptMailId"));
		
		//其他初始化工作		
		ConfigInfo configInfo=new ConfigInfo();
		configInfo.setServicerId(companyId);
		configInfo.setCompanyMailId(companyMailId);
		configInfo.setEdiReceiver(ediReceiver);
		configInfo.setEdiSendCode(ediSendCode);
		configInfo.setParameType(parameType);
		configInfo.setReceiveCode(receiveCode);
		configInfo.setSendCode(sendCode);        
		configInfo.setRepresentativePerson(representativePerson);
		configInfo.setSendCustomsCodes(sendCustomsCodes);
		configInfo.setDocSendType(docSendType);
		configInfo.setReceiptMailId(receiptMailId);
		
		// Starts empty so that if the manager call throws, an empty Message is still resolved and
		// written.
		Message message=new Message();
//获得此请求要返回的消息所需要使用的语言版本
Locale locale = this.getLocale(request);
		response.setContentType("text/xml;charset=utf-8");
		
		try{
			// A configId of -1 selects an add. Any other value is parsed as a Long for an update,
			// and a non-numeric value such as an empty string throws NumberFormatException inside
			// the try, which leaves the empty Message.
			if(!"-1".equals(StringHelp.trimNull(configId))){
				//更新或保存配置信息
				configInfo.setConfigId(new Long(configId));
				message = manifestConfigManager.updateManifestConfig(configInfo);
				// Only the update path forces success to true; the add paths keep whatever success
				// flag the manager returned.
				message.setSuccess(true);
			} else{
				//增加
				if("0".equals(quickAdd)){
					//如果是快速录入配置，则执行
					log.info("执行快速录入");
					// Quick add uses only the two uppercased servicer ids and ignores the other
					// form fields; any quickAdd value other than 0, including empty, takes the
					// full ConfigInfo path.
					message = manifestConfigManager.addManifestConfig(servicerId1, servicerId2);
				}else{	
					message = manifestConfigManager.addManifestConfig(configInfo);
				}
			}
		}catch ( RuntimeException e) {
		    // Runtime failures are printed but not rethrown, so the client still receives a result
		    // body.
		    e.printStackTrace();
		}
		getGlobalMessage(message,"",locale,null);
		// JSON-lib wraps the single Message bean in a one-element array, giving a body shaped like
		// {result:[{...}]}.
		response.getWriter().print("{result:"+JSONArray.fromObject(message)+"}");
		return null;
		
	}
	
	/**  执行删除公司提单配置*/
	public ActionForward doRemoveConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		String configId = StringHelp.trimNull(request.getParameter("configId"));
		String servicerId = StringHelp.trimNull(request.getParameter("servicerId"));
		log.info("执行了删除操作，configId="+configId);
//获得此请求要返回的消息所需要使用的语言版本
Locale locale = this.getLocale(request);
		Message message=new Message();
		response.setContentType("text/xml;charset=utf-8");
		
		try{
			//执行删除
			message = manifestConfigManager.removeManifestConfig(new Long(configId));
			message.setSuccess(true);
		}catch ( RuntimeException e) {
		    e.printStackTrace();
		    request.setAttribute("msg", message.getMessage());
		    request.setAttribute("msg_ex", e.getMessage());
		}
		
		System.out.println("message="+message.getMessage());
		 
		 // The servicer id becomes the only argument for the message text, so a placeholder in the
		 // resolved text can show it.
		 message.setObject(new Object[]{servicerId});
		  
			getGlobalMessage(message,"",locale,null);
		    
		  JSONArray jb = JSONArray.fromObject(message);
		  System.out.println(jb);
		  response.getWriter().print("{result:"+jb+"}");
		return null;
	}
	
	/**
     * 按语言区域解析消息文本，并在前面加上提示前缀
     * @param message 消息体
     * @param tips 消息前缀
     * @param locale 语言区域
     * @param morphDynaBean 未使用
     * @return 消息Message
     */
    private Message getGlobalMessage(Message message,String tips,Locale locale,MorphDynaBean morphDynaBean){
    	// Replaces the message's code in place with the resolved text, so a second call on the
    	// same Message would use that text as a lookup key. For example, tips Note: and resolved
    	// text Saved give Note: Saved; both callers pass an empty prefix.
    	message.setMessage(tips
    				+ this.getCurrentWebApplicationContext().getMessage(message.getMessage(),
							   message.getObject(),"Required",locale));
    	return message;
    }
  
    
    /**
	 * 	修改配置信息
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward doEditConfig (
			ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response)  
				throws Exception {
		
		//读取前端参数
		String configId = StringHelp.trimNull(request.getParameter("configId"));
		String servicerId = StringHelp.trimNull(request.getParameter("servicerId"));
		String parameType = StringHelp.trimNull(request.getParameter("parameType"));
		String companyMailId = StringHelp.trimNull(request.getParameter("companyMailId"));
		String representativePerson = StringHelp.trimNull(request.getParameter("representativePerson"));
		String receiveCode = StringHelp.trimNull(request.getParameter("receiveCode"));
		String sendCode = StringHelp.trimNull(request.getParameter("sendCode"));
		String ediReceiver = StringHelp.trimNull(request.getParameter("ediReceiver"));
		String ediSendCode = StringHelp.trimNull(request.getParameter("ediSendCode"));
		String sendCustomsCodes = StringHelp.trimNull(request.getParameter("sendCustomsCodes"));
		
		//其他初始化工作 
		ConfigInfo configInfo=new ConfigInfo();
		// configId is required and must be numeric here; unlike doSaveConfig, there is no -1 add
		// path.
		configInfo.setConfigId(new Long(configId));
		// The servicer id is stored as given, without uppercasing, and docSendType and
		// receiptMailId are not read, so they stay unset on this ConfigInfo.
		configInfo.setServicerId(servicerId);
		configInfo.setCompanyMailId(companyMailId);
		configInfo.setEdiReceiver(ediReceiver);
		configInfo.setEdiSendCode(ediSendCode);
		configInfo.setParameType(parameType);
		configInfo.setReceiveCode(receiveCode);
		configInfo.setSendCode(sendCode);
		configInfo.setRepresentativePerson(representativePerson);
		configInfo.setSendCustomsCodes(sendCustomsCodes);
		
		log.info("执行了更新提交");
		
		try{
			 //执行更新
			manifestConfigManager.updateManifestConfig(configInfo);
		}catch ( RuntimeException e) {
		    e.printStackTrace();
		    throw e;
		}
		return null;		
	}
	
	/**
	 * 	检查是否存在相同的配置信息
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward doCheckServiceId (
			ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response)  
				throws Exception {

		//标识是否保存
		String checkSave=request.getParameter("checkSave");
		String servicerId2=request.getParameter("servicerId2");
		Message message = new Message();
	    message.setSuccess(false);
	    
	    //判断存不存在
		PageHelpBean page = new PageHelpBean();
		page.setNeedSplitPage(false);
		//拼SQL
		StringBuffer bufferStr = new StringBuffer();
		// The 1=1 seed lets each condition be appended with a leading and; the braced name is
		// passed to the manager exactly as written.
		bufferStr.append(" 1=1");	
		bufferStr.append(" and {servicerId}=?");
		page.setQueryString(bufferStr.toString());
		// servicerId2 is used untrimmed and in its original case as the value for the single
		// placeholder.
		page.setValues(new Object[]{servicerId2});
		page = manifestConfigManager.getManifestConfigPageList(page);
		if ( page != null && page.getContent().size() >0 ) {
			log.info("单位已存在");
			// checkSave 1 inverts the result, so success means the id already exists. For an
			// existing id ABC, checkSave 1 gives success true, and any other checkSave gives
			// false; the text names the id either way.
			if("1".equals(checkSave)){
				message.setSuccess(true);
			}else{
				message.setSuccess(false);
			}
			message.setMessage("("+servicerId2+")已存在");
		} else {
			log.info("单位不存在");
			if("1".equals(checkSave)){
				message.setSuccess(false);
			}else{
				message.setSuccess(true);
			}
			message.setMessage("("+servicerId2+")不存在");
		}
		
			//向前端返回
			response.setContentType("text/xml;charset=utf-8");
			try {
				JSONArray jb = JSONArray.fromObject(message);
				// Written under a message key rather than the result key that save and remove use.
				response.getWriter().print("{message:"+jb+"}");
			} catch (IOException e) {
				e.printStackTrace();
			}
		return null;
		
	}
		
	
	/**
	 * 	取得服务提供商配置信息列表
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward doGetConfigList (
			ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response)  
				throws Exception {
		
		//查询用
		int currentPage = request.getParameter ("currentPage") == null ? 1 : new Integer(request.getParameter("currentPage")).intValue(); //当前页面  
		PageHelpBean page = new PageHelpBean(); 
		page.setRecordsPerPage(10);
		page.setCurrentPage(currentPage);		
		page.setNeedCacheQueryPage(false); //查询结果不缓存
		
		//获得查询参数
		String servicerId = StringHelp.trimNull(request.getParameter("queryServiceId"));
		String companyMailId = StringHelp.trimNull(request.getParameter("queryManilId"));
		

		//拼SQL
		StringBuffer bufferStr = new StringBuffer();
		List<Object> pramereList = new ArrayList<Object>();
		
		bufferStr.append(" 1=1");
		
		// Each filter appends its placeholder and its value in the same order, which keeps obj
		// aligned with the ? marks.
		if(!"".equals(servicerId)){
			bufferStr.append(" and  {servicerId} like ").append("?").append("");
			pramereList.add(servicerId); 
		}
		
		if(!"".equals(companyMailId)){
			bufferStr.append(" and {companyMailId} like ").append("?").append("");
			pramereList.add(companyMailId);
		}
		
		
		
		Object[] obj = null;
			// With no filters, obj stays null and the query carries no values; otherwise each
			// value is wrapped in percent signs for a substring match. Example: queryServiceId AB
			// alone gives 1=1 and {servicerId} like ? order by {configId} desc with the value
			// %AB%.
			obj = (pramereList.size() > 0) ? new Object[pramereList.size()]
					: null;
		
		for(int i=0 ; i < pramereList.size() ;i++){
			
			obj[i]="%"+pramereList.get(i)+"%";
		}
		bufferStr.append(" order by {configId} desc");
		//设置查询条件
		page.setQueryString(bufferStr.toString());
		page.setValues(obj);
		
		if(obj!=null){
			for(int k=0;k<obj.length;k++){
				log.info("val="+obj[k]);
			}
		}
		//执行查询
		page = manifestConfigManager.getManifestConfigPageList(page);
		
		//转换成JSON格式
		response.setContentType("text/xml;charset=utf-8");
		
		JSONArray jb = JSONArray.fromObject(page.getContent());
		System.out.println(jb);
		try {
			// The body carries the rows of the requested page plus the paging figures held in the
			// page after the query, for example
			// {List:[...],recordsPerPage:10,currentPage:1,totalPage:...,totalRecords:...}.
			response.getWriter().print("{List:"+jb+","+"recordsPerPage:"+page.getRecordsPerPage()+",currentPage:"+page.getCurrentPage()+",totalPage:"+page.getTotalPage()+",totalRecords:"+page.getTotalRecords()+"}");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 发送短信，目前只记录日志并返回成功结果
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward senSMSService (
			ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response)  
				throws Exception {
		log.info("发送短信");
		try {
			// No request parameter is read, so the reply text is the same on every call.
			response.getWriter().print("{senResult:ok}");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public ManifestConfigManager getManifestConfigManager() {
		return manifestConfigManager;
	}

	public void setManifestConfigManager(ManifestConfigManager manifestConfigManager) {
		// Supplies the manager used by the save, remove, edit, check and list handlers; it must be
		// set before any of them runs.
		this.manifestConfigManager = manifestConfigManager;
	}	
}
