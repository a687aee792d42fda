package com.galrelix.portal.action;

import com.galrelix.logistics.common.action.BaseDispatchAction;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.logistics.common.util.TimeKit;
import com.galrelix.portal.to.User;
import com.galrelix.portal.user.service.LogManager;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Serves one page of operation-log records as a JSON-like text body for the logged-in session
 * user. doGetLogInfoList builds a filter string with "?" placeholders from request parameters and
 * fills a parameter list in the same order, then limits rows by the user's company. It hands both
 * to logManager through a PageHelpBean and prints the page content with the paging totals.
 */
public class LogAction extends BaseDispatchAction {
	private LogManager  logManager;
	
	
	public LogManager getLogManager() {
		return logManager;
	}


	public void setLogManager(LogManager logManager) {
		this.logManager = logManager;
	}


	
	@Override
	public ActionForward doDefault(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Returning null tells Struts the response needs no forward.
		return null;
	}
	
	public ActionForward doGetLogInfoList(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response) throws Exception{
		User user=(User) request.getSession().getAttribute("SYSTEM_USER");
		String companyType=String.valueOf(user.getCompany().getCompanyType().getTypeId());
		// Missing "currentPage" means page 1; a non-numeric value throws NumberFormatException.
		int currentPage = request.getParameter("currentPage") == null ? 1 : new Integer(request.getParameter("currentPage")).intValue();
		PageHelpBean page = new PageHelpBean();
		page.setRecordsPerPage(10);
		page.setCurrentPage(currentPage);
		page.setNeedCacheQueryPage(false);
		
		String logCompanyCode = StringHelp.trimNull(request.getParameter("logCompanyCode"));
		String queryLogUserCode =StringHelp.trimNull(request.getParameter("logUserCode"));
		String logName = StringHelp.trimNull(request.getParameter("logName"));
		String funcCode=StringHelp.trimNull(request.getParameter("funcCode"));
		String operateDate=StringHelp.trimNull(request.getParameter("operatorTime"));
		String ipAddress=StringHelp.trimNull(request.getParameter("ipAddress"));
		
	
		
		log.info("operateDate="+operateDate);

		
		StringBuffer bufferStr = new StringBuffer();
		// A given date is normalised with TimeKit's "short" format, otherwise today's date is
		// used, so by default only logs from today on are listed.
		if(!"".equals(operateDate)){
			operateDate = TimeKit.format(operateDate, "short");
		}else{
			log.info("ssss");
			operateDate=TimeKit.fromateDateToString(new Date(), "short");
			
		}
		List pramereList = new ArrayList();
		// " 1=1" lets each filter below start with "and", and the "?" markers must stay in step
		// with pramereList.
		bufferStr.append(" 1=1");
		// Empty or "ALL" skips a filter; any other value is matched as a substring: "scan" adds
		// "%scan%".
		if(!("".equals(logCompanyCode)) && !"ALL".equals(logCompanyCode)){
			bufferStr.append( " and  {companyName} like ").append("?").append("");
			pramereList.add("%"+logCompanyCode+"%");
		}
		if(!("".equals(logName)) && !"ALL".equals(logName)){
			bufferStr.append( " and {logName} like ").append("?").append("");
			pramereList.add("%"+logName+"%");
		}
		
		if(!("".equals(queryLogUserCode)) && !"ALL".equals(queryLogUserCode)){
			bufferStr.append( " and {loginName} like ").append("?").append("");
			pramereList.add("%"+queryLogUserCode+"%");
		}
		
		if(!"".equals(ipAddress) && !"ALL".equals(ipAddress))
		{
			bufferStr.append(" and {operateComputer} like ").append("?").append("");
			pramereList.add("%"+ipAddress+"%");
		}
		
		if(!"".equals(funcCode) && !"ALL".equals(funcCode)){
			log.info("funcCode="+funcCode);
			bufferStr.append( " and {functionCode} like ").append("?").append("");
			pramereList.add("%"+funcCode+"%");
		}
			
		if(!"".equals(operateDate)){
			bufferStr.append(" and {operateDate} >=").append("?").append("");
			
			
			// The date text must match yyyy-MM-dd here, or parse throws ParseException and the
			// request fails.
			DateFormat dateformat=new SimpleDateFormat("yyyy-MM-dd");
			Date date2=dateformat.parse(operateDate);
			log.info("date2="+date2);
			pramereList.add(dateformat.parse(operateDate));
		}
		// GALRELIX users see all companies, company type "999" sees every company except GALRELIX,
		// and anyone else sees only their own company.
		if (! "GALRELIX".equals(user.getCompany().getCompanyId())) {
			if("999".equals(companyType)){
				bufferStr.append(" and {companyId}!=? ");
				pramereList.add("GALRELIX");
			} else {
				bufferStr.append(" and {companyId}=? ");
				pramereList.add(user.getCompany().getCompanyId());
			}
		}

		// With no parameters the values array stays null rather than empty.
		Object[] obj = pramereList.size() > 0 ? new Object[pramereList.size()] : null ;
		
		for(int i = 0;i < pramereList.size(); i++)
		{
			obj[i] = pramereList.get(i);
		}
		
		// Example: logName "scan" for a type 5 company gives " 1=1 and {logName} like ? and
		// {operateDate} >=? and {companyId}=? order by {logCode} desc" with values "%scan%", the
		// date and the company id.
		bufferStr.append(" order by {logCode} desc");
		
		page.setQueryString(bufferStr.toString());
		page.setValues(obj);
		page =this.logManager.getLogPageBean(page);
		response.setContentType("text/xml;charset=utf-8");
		JSONArray jsonArray = JSONArray.fromObject(page.getContent());
		System.out.println(jsonArray);

		try
		{
			// The body is built by hand with unquoted keys, for example
			// {List:[...],recordsPerPage:10,currentPage:1,...,success:true}, sent under a text/xml
			// content type.
			response.getWriter().print(
					"{List:" + jsonArray + ",recordsPerPage:"
							+ page.getRecordsPerPage() + ",currentPage:"
							+ page.getCurrentPage() + ",totalPage:"
							+ page.getTotalPage() + ",totalRecords:"
							+ page.getTotalRecords() + ",success:true" + "}");
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
		return null;
	}
}
