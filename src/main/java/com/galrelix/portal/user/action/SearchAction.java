/*
 * Struts dispatch actions for an advanced-search screen. Each reads request parameters and session
 * attributes, calls the injected SearchManager, and then either forwards to a mapped view or
 * writes a brace-wrapped JSON body to the response and returns null. The paged list methods build
 * a condition string that uses braced placeholder names, add any fragment stored in the session
 * under "Seeksession", and pass it to getPageSeekList in a PageHelpBean. Save and remove requests
 * carry a JSON array in outJSONXml; each element is copied onto a Search, handed to the manager,
 * and the Message it returns is localized by getGlobalMessage before it is serialized.
 */
package com.galrelix.portal.user.action;

import com.galrelix.logistics.common.action.BaseDispatchAction;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.AjaxAction;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.common.SearchHelp;
import com.galrelix.portal.common.SystemConstats;
import com.galrelix.portal.to.Search;
import com.galrelix.portal.to.User;
import com.galrelix.portal.user.service.SearchManager;

import java.io.IOException;
import java.util.ArrayList;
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
 * @Description: 高级查询
 */
public class SearchAction extends BaseDispatchAction  {
	/**
	 * Injected through setSearchManager; some methods read the field directly and others use
	 * getSearchManager, so both must see the same instance before any request arrives.
	 */
	private SearchManager searchManager;
	
	/*
	 * doDefault为默认调用方法,dispatch参数找不到相对应的Method时就会自动调用
	 * 讲searchConditions,Seeksession清空,作用就是重新初始化
	 */
    public ActionForward doDefault(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    	// Clearing both session keys first means that a later getMainSeekList or getDetailSeekList
    	// call starts with no stored condition fragment.
    	request.getSession(true).removeAttribute("Seeksession");
    	request.getSession(true).removeAttribute("searchConditions");
        // Delegating here means an unrecognized dispatch value still renders the field list for
        // the root parameter.
        return getSearchList(mapping, form, request, response);
    }    
    
   /*
    * 组件的初始调用
    * */ 
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		request.getSession(true).removeAttribute("Seeksession");
    	request.getSession(true).removeAttribute("searchConditions");
    	StringBuffer strSearchCondition=new StringBuffer();
		SearchHelp searchHelp=new SearchHelp();
		strSearchCondition=searchHelp.Analysis(request,strSearchCondition);
		// Forwards to the mapping named getList instead of writing a JSON body.
		return mapping.findForward("getList");}
	/**
	* 辅助doSearchExt2,返回数据格式为json
	*/
	public ActionForward  doSearchExt2(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception{
		request.getSession(true).removeAttribute("Seeksession");
    	request.getSession(true).removeAttribute("searchConditions");
		//取得拼装sql
		StringBuffer strSearchCondition=new StringBuffer();
		SearchHelp searchHelp=new SearchHelp();
		strSearchCondition=searchHelp.Analysis(request,strSearchCondition);
		// The client receives only the fixed acknowledgement object; a failed write is printed and
		// swallowed, and returning null tells Struts the response is already complete.
		response.setContentType("text/xml;charset=utf-8");
		
		try {
			response.getWriter().print("{'Result':'OK'}");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
     * 取得字段列表--包括主查询内容及组件内容
     * @param mapping
     * @param bean
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
	public ActionForward getSearchList(ActionMapping mapping,
			ActionForm bean, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// When root trims to an empty string, the request gets the no-permission message instead
		// of a field list; both cases end at the success forward.
		if(!"".equals(StringHelp.trimNull(request.getParameter("root")))){
			// The login type is passed to the manager together with root, and it is null if the
			// session never received that attribute.
			String type = (String)request.getSession().getAttribute("userLoginType");
			
			List searchlist = this.getSearchManager().getSearchList(request.getParameter("root"),type);

			// ext=1 switches to an Ajax reply of the form {List:[...]} and returns no forward, so
			// searchRoot, direct and Counter are not set on that path.
			if("1".equals(StringHelp.trimNull(request.getParameter("ext")))){
				response.setContentType("text/xml;charset=utf-8");
				JSONArray jsonArray = JSONArray.fromObject(searchlist);
				System.out.println(jsonArray);
				response.getWriter().print("{List:" + jsonArray + "}"); 
				return null;
			}else{
					request.setAttribute("fieldList", searchlist);
			}
			request.setAttribute("searchRoot", request.getParameter("root"));
			
			// direct and Counter are copied only when they are non-blank, so the view must cope
			// with either attribute being absent.
			if(!"".equals(StringHelp.trimNull(request.getParameter("direct")))){
				request.setAttribute("direct",StringHelp.trimNull(request.getParameter("direct")));
			}
			if(!"".equals(StringHelp.trimNull(request.getParameter("Counter")))){
				request.setAttribute("Counter",StringHelp.trimNull(request.getParameter("Counter")));
			}
		}else{
			String message="你没有访问高级查询模块的权限!";
			request.setAttribute("msg", message);
		}
		return mapping.findForward("success");
	}
	/**
	 * 取得历史查询条列表
	 */
	public ActionForward getSearchLogList(ActionMapping mapping,
			ActionForm bean, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Without searchRoot nothing is written and the body stays empty; with it, the session
		// must hold a SYSTEM_USER, because its user id is read without a check.
		if(request.getParameter("searchRoot")!=null){
			User user=(User)request.getSession().getAttribute("SYSTEM_USER");
			List list=this.getSearchManager().getSearchLogList(user.getUserId(), request.getParameter("searchRoot").toString());
			response.setContentType("text/xml;charset=utf-8");
			JSONArray jsonArray = JSONArray.fromObject(list);
			response.getWriter().print("{List:" + jsonArray + "}"); 
		}
		return null;
	}
    /*
     * 取得主查询内容,先清空查询条件
     */
	public ActionForward getList(ActionMapping mapping, ActionForm bean, HttpServletRequest request, HttpServletResponse response)throws Exception {
			// A missing currentPage defaults to 1; a non-numeric value makes the Integer
			// constructor throw NumberFormatException.
			int currentPage=request.getParameter("currentPage")==null?1:new Integer(request.getParameter("currentPage")).intValue();
			StringBuffer buffer=new StringBuffer();
			PageHelpBean ph=new PageHelpBean();
			ph.setRecordsPerPage(4);        // 设置每页记录行数
			ph.setCurrentPage(currentPage); // 设置当前第几页
			ph.setNeedCacheQueryPage(false); // 设置不需要缓存查询结果集
			// The always-true seed lets every later clause begin with " and ".
			buffer.append("2=2"); // 无条件
	    	//类型为普通查询
			buffer.append(" and {root}='0'");
			//清楚历史记录
			request.getSession(true).removeAttribute("Seeksession");
			request.getSession(true).removeAttribute("searchConditions");
			//取得sql语句
			if(request.getSession(true).getAttribute("Seeksession")!=null){
				buffer.append((String)request.getSession(true).getAttribute("Seeksession"));
			}
			// The braced names {root} and {SId} are passed to getPageSeekList unchanged, inside
			// their braces.
			buffer.append(" order by {SId}");
			ph.setQueryString(buffer.toString());
			ph = this.getSearchManager().getPageSeekList(ph);
			response.setContentType("text/xml;charset=utf-8");
			JSONArray jsonArray = JSONArray.fromObject(ph.getContent());
			// With 9 records, 4 rows per page and currentPage=2, the client sees currentPage:2 and
			// totalRecords:9, alongside whatever totalPage the bean reports; the keys are
			// unquoted, so the client must parse the reply leniently.
			response.getWriter().print("{mainSeekList:" + jsonArray + ",currentPage:" + ph.getCurrentPage() + ",totalPage:" + ph.getTotalPage() + ""+ ",totalRecords:" + ph.getTotalRecords() + "}"); 
			return null;
	}
	/**
	 * getMainSeekList - 取得主查询内容
	 * @param mapping
	 * @param bean
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward getMainSeekList(ActionMapping mapping, ActionForm bean, HttpServletRequest request, HttpServletResponse response)throws Exception {
		// Builds the same query as getList, but it keeps any Seeksession fragment, so the rows
		// reflect the last stored search.
		int currentPage=request.getParameter("currentPage")==null?1:new Integer(request.getParameter("currentPage")).intValue();
		StringBuffer buffer=new StringBuffer();
		PageHelpBean ph=new PageHelpBean();
		ph.setRecordsPerPage(4);        // 设置每页记录行数
		ph.setCurrentPage(currentPage); // 设置当前第几页
		ph.setNeedCacheQueryPage(false); // 设置不需要缓存查询结果集
		buffer.append("2=2"); // 无条件
    	//类型为普通查询
		buffer.append(" and {root}='0'");
		//取得sql语句
		if(request.getSession(true).getAttribute("Seeksession")!=null){
		// The fragment is appended verbatim after the root clause, so it has to begin with its own
		// " and " connector.
		buffer.append((String)request.getSession(true).getAttribute("Seeksession"));
		}
		buffer.append(" order by {SId}");
		ph.setQueryString(buffer.toString());
		ph = this.getSearchManager().getPageSeekList(ph);
		response.setContentType("text/xml;charset=utf-8");
		JSONArray jsonArray = JSONArray.fromObject(ph.getContent());
		response.getWriter().print("{mainSeekList:" + jsonArray + ",currentPage:" + ph.getCurrentPage() + ",totalPage:" + ph.getTotalPage() + ""+ ",totalRecords:" + ph.getTotalRecords() + "}"); 
		return null;
	}
	/**
	 * getDetailSeekList - 组件内容
	 * @param mapping
	 * @param bean
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	
	public ActionForward getDetailSeekList(ActionMapping mapping, ActionForm bean, HttpServletRequest request, HttpServletResponse response)throws Exception {
		// Component rows are returned 8 per page and ordered by {sortby}, unlike the 4-per-page
		// main list.
		int currentPage=request.getParameter("currentPage")==null?1:new Integer(request.getParameter("currentPage")).intValue();
		
		StringBuffer buffer=new StringBuffer();
		PageHelpBean ph=new PageHelpBean();
		ph.setRecordsPerPage(8);        // 设置每页记录行数
		ph.setCurrentPage(currentPage); // 设置当前第几页
		ph.setNeedCacheQueryPage(false); // 设置不需要缓存查询结果集
		// Excluding root '0' keeps component rows apart from the main rows that getList and
		// getMainSeekList return.
		buffer.append("{root}<>'0' ");
		//组件ID,单引号转义
		if(request.getParameter("root")!=null){
		// Single quotes are doubled, so a root of a'b becomes the literal 'a''b'.
		buffer.append(" and {root}='"+request.getParameter("root").replace("'", "''")+"'");
		}
		//取得sql语句
		if(request.getSession(true).getAttribute("Seeksession")!=null){
		buffer.append((String)request.getSession(true).getAttribute("Seeksession"));
		}
		buffer.append(" order by {sortby}");
		
		ph.setQueryString(buffer.toString());
		ph = this.getSearchManager().getPageSeekList(ph);
		response.setContentType("text/xml;charset=utf-8");
		JSONArray jsonArray = JSONArray.fromObject(ph.getContent());
		response.getWriter().print("{detailSeekList:" + jsonArray + ",currentPage:" + ph.getCurrentPage() + ",totalPage:" + ph.getTotalPage() + ""+ ",totalRecords:" + ph.getTotalRecords() + "}");
		return null;
	}
	/**
     * 保存设置
     * @param mapping
     * @param bean
     * @param request
     * @param response
     * @return
     * @throws Exception
     */	
	public ActionForward saveSeek(ActionMapping mapping, ActionForm bean, HttpServletRequest request, HttpServletResponse response)throws Exception {
		// message stays null until a manager call or a caught failure assigns it.
		Message message = null;
		Locale locale = getLocale(request);
		response.setContentType("text/xml;charset=utf-8");
		List messageList = new ArrayList();
		// Without outJSONXml the loop is skipped and the reply is {result:[]}.
		if(request.getParameter("outJSONXml") !=null ){
			try{
				JSONObject object = new JSONObject();
				// The raw text is stored on a JSONObject and read back as an array so that
				// json-lib parses it; text that is not a JSON array throws a runtime exception,
				// which the outer catch handles.
				object.put("JSonParser", request.getParameter("outJSONXml"));
				
				// Each element becomes a MorphDynaBean whose properties are copied by name onto a
				// new Search.
				List list = JSONArray.toList(object.getJSONArray("JSonParser"));
				
				for(int i=0;i<list.size();i++){
					MorphDynaBean MyMorphDynaBean = (MorphDynaBean)list.get(i);
					Search search = new Search();
					getBeanUtilsBean().copyProperties(search, MyMorphDynaBean);
					response.setContentType("text/xml;charset=utf-8");
					//填充按钮属性
					String action = (String)MyMorphDynaBean.get("action");
					Integer id = (Integer)MyMorphDynaBean.get("id");
					

					try {
				        if ( action.equals("add")){
				        	
				        	message = searchManager.addSeek(search);	
				        	
				        }
				        if ( action.equals("edit")){

				        	message = searchManager.updateSeek(search);	
				        	
				        }	
				        // The SId set by the manager and the client's own id are written back onto
				        // the bean, so the client can match each reply entry to its row.
				        MyMorphDynaBean.set("SId", search.getSId());
				        MyMorphDynaBean.set("id", id);
				        
				        getGlobalMessage(message,"",locale,MyMorphDynaBean);
				        messageList.add(message);
				        request.setAttribute("msg",message.getMessage());
					} catch (RuntimeException e) {
						String msg = "portal.search.save.failure";
						// A unique-key violation, detected by ORA-00001 in the message text or by
						// Spring's DataIntegrityViolationException, is reported as already
						// existing; any other runtime failure is reported as a generic save
						// failure. A failure in one element does not stop the loop, so the reply
						// can mix successes and failures.
						if(String.valueOf(e.getMessage()).indexOf("ORA-00001")>-1 || e instanceof org.springframework.dao.DataIntegrityViolationException) msg = "portal.search.save.is.exist";
						message= new Message(msg, new Object[]{""});
						messageList.add( getGlobalMessage(message,"",locale,MyMorphDynaBean));
						request.setAttribute("msg",message.getMessage());
						request.setAttribute("msg_ex",SystemConstats.myException(e));
						e.printStackTrace();
						
					}
				}
			}catch (RuntimeException e) {
				// An outer failure, such as unparsable outJSONXml, replies with a single failure
				// message carrying an error icon instead of the per-element list.
				message= new Message("portal.search.save.failure", new Object[]{""});
				AjaxAction ajaxAction = new AjaxAction();
				ajaxAction.setImg(SystemConstats.errorIco(request.getContextPath()));
				MorphDynaBean morphDynaBean = new MorphDynaBean();
				morphDynaBean.set("ajaxAction", ajaxAction);
				getGlobalMessage(message,"",locale,morphDynaBean);
				JSONArray jsonArray = JSONArray.fromObject(message);
				response.getWriter().print("{result:" + jsonArray + "}"); 
				request.setAttribute("msg",message.getMessage());
	        	request.setAttribute("msg_ex",SystemConstats.myException(e));
				return null;
			}
			
		}
		
		// The reply has one entry per submitted element, so two rows give {result:[{...},{...}]}.
		JSONArray jsonArray = JSONArray.fromObject(messageList);
		System.out.println(jsonArray);
		response.getWriter().print("{result:" + jsonArray + "}"); 

		return null;	
	}
	
	/**
    * 删除高级查询设置,只处理第一条记录
    * @param mapping
    * @param bean
    * @param request
    * @param response
    * @return
    * @throws Exception
    */
    public ActionForward removeSeek(ActionMapping mapping, ActionForm bean, HttpServletRequest request, HttpServletResponse response)throws Exception {
         // Only the first element is handled, because both the success path and the failure path
         // return inside the first iteration.
         if(request.getParameter("outJSONXml")!=null){
	         List list;
			JSONObject object = new JSONObject();
			object.put("JSonParser", request.getParameter("outJSONXml"));
			
			list = JSONArray.toList(object.getJSONArray("JSonParser"));
			
	         for(int i=0;i< list.size();i++){        //遍历参数
	        	MorphDynaBean MyMorphDynaBean = (MorphDynaBean)list.get(i);
	     		Search to = new Search();
	     		getBeanUtilsBean().copyProperties(to, MyMorphDynaBean);
	          response.setContentType("text/xml;charset=utf-8");
	          Message message=null;
	          Locale locale =getLocale(request);
	          try{
	        	  
	        	// The record key is passed to the manager as a string built from the Search's SId.
	        	message = searchManager.removeSeek(String.valueOf(to.getSId()));
	        	 
	        	 getGlobalMessage(message,"",locale,MyMorphDynaBean);
	        	 request.setAttribute("msg",message.getMessage());
		    	  JSONArray jsonArray = JSONArray.fromObject(message);
		    	  System.out.println(jsonArray);
                  response.getWriter().print("{result:" + jsonArray + "}");
	        	 return null;
	          }catch (RuntimeException e){
	        	  message= new Message("portal.search.del.failure", new Object[]{""});
	        	  getGlobalMessage(message,"",locale,MyMorphDynaBean);
                  JSONArray jsonArray = JSONArray.fromObject(message);
                  response.getWriter().print("{result:" + jsonArray + "}"); 
                  e.printStackTrace();
                  request.setAttribute("msg",message.getMessage());
	        	  request.setAttribute("msg_ex",SystemConstats.myException(e));
	        	  return null;
	          } 
	     }
	}
   // This is reached when outJSONXml is absent or is an empty array, and the body is left empty.
   return null;
    }
	/**
	 * @return the searchManager
	 */
	public SearchManager getSearchManager() {
		return searchManager;
	}
	/**
	 * @param searchManager the searchManager to set
	 */
	public void setSearchManager(SearchManager searchManager) {
		this.searchManager = searchManager;
	}
	/**
	 * Replaces the message key with its localized text from the web application context, using
	 * message.getObject() as arguments and "Required" when no text is found. It then prefixes
	 * tips, which every caller here passes as empty, and attaches the bean for serialization. The
	 * same Message is mutated and returned, so calling this twice would look up localized text as
	 * if it were a key.
	 */
	private Message  getGlobalMessage(Message message,String tips, Locale locale,MorphDynaBean MyMorphDynaBean)
	{
		message.setMessage(tips+this.getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale));
		message.setMorphDynaBean(MyMorphDynaBean);
		return message;
	}
	

}
