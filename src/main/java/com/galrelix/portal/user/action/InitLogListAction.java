/*
 * Serves the paged log list: it reads the page number, builds the search condition from the
 * request and the session, asks the log manager for one page of twelve records and stores that
 * page for the view together with the submitted filter values.
 */
package com.galrelix.portal.user.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.SearchHelp;
import com.galrelix.portal.user.service.LogManager;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitLogListAction extends BaseAction {
	
	private LogManager logManager; //声明一个logManager
	
	public LogManager getLogManager() {
		return logManager;
	}
	public void setLogManager(LogManager logManager) {
		this.logManager = logManager;
	}
	public String[] logUserNames(){
		// Copies each log user name into an array and also prints it to standard output; each
		// element must be a String or the cast fails.
		List list = getLogManager().getLogUser();
		String[] temp = new String[list.size()];
		for(int i=0;i<list.size();i++){
			temp[i] = (String)list.get(i);
			System.out.println(temp[i]);				
		}
		return temp;	
	}	
	
  public ActionForward onSubmit(ActionMapping mapping, Object bean,
                  HttpServletRequest request,
                  HttpServletResponse response)
   	             throws Exception{ 		    	
		    	 // Only one to nine digits are accepted, which always fits in an int; anything
		    	 // else, such as an empty value, a minus sign or ten digits, falls back to page 1,
		    	 // while 0007 becomes 7.
		    	 int currentPage=  StringHelp.trimNull(request.getParameter("currentPage")).matches("\\d{1,9}")?new Integer(StringHelp.trimNull(request.getParameter("currentPage"))).intValue():1;
		    		//传递分页参数
				PageHelpBean page = new PageHelpBean();
				page.setRecordsPerPage(12);   //每页的记录数
				page.setCurrentPage(currentPage);    //当前页
				StringBuffer bufferStr=new StringBuffer();
				//高级查询使用
				if("1".equals(StringHelp.trimNull(request.getParameter("init")))){
			    	 // init=1 drops the saved search conditions before the condition is built, so
			    	 // the Seeksession check below sees nothing from an earlier search.
			    	 request.getSession(true).removeAttribute("Seeksession");
			    	 request.getSession(true).removeAttribute("searchConditions");//条件
				}
		    	
		    	SearchHelp searchHelp=new SearchHelp();	    	
		    	bufferStr=searchHelp.Analysis(request,bufferStr);//得到SQL		    	
		    	// The saved Seeksession text is appended directly after the literal 1=1, with no
		    	// space added between them.
		    	if(request.getSession().getAttribute("Seeksession")!=null) bufferStr.append("1=1").append(request.getSession().getAttribute("Seeksession"));
		    	
				page.setQueryString(bufferStr.toString());
				
				 // The manager returns the filled page bean, which replaces the local one before
				 // it is stored as splitPage.
				 page = this.getLogManager().getLogPageBean(page);//调用Service层分页方法绑定分页信息
				 request.setAttribute("splitPage", page);		
				 //查询时的条件保存
				 request.setAttribute("loginNameSave",request.getParameter("loginName"));
				 request.setAttribute("beginDateSave",request.getParameter("beginDate"));
		    	 request.setAttribute("endDateSave",request.getParameter("endDate"));
		           return mapping.findForward("success");
   }
}
