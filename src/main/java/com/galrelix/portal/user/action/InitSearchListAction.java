/*
 * Prepares the advanced search form: when both root and level are present it loads the search
 * fields for them and passes optional direct and Counter values on to the view; otherwise it sets
 * only a no-permission message. Either way it forwards to success.
 */
package com.galrelix.portal.user.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.user.service.SearchManager;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 功能描述：
 * 用于高级查询时，初始化相应的查询栏位和信息
 */
public class InitSearchListAction extends BaseAction {

	private SearchManager searchManager;

	public ActionForward onSubmit(ActionMapping mapping, Object bean,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		if (!"".equals(StringHelp.trimNull(request.getParameter("root")))) {
			// The blank checks use trimmed values, but getSearchList receives root and level as
			// sent, surrounding spaces included.
			if(!"".equals(StringHelp.trimNull(request.getParameter("level")))){
				//searchlist是查询模块的信息
				List searchlist = getSearchManager().getSearchList(request.getParameter("root"), request.getParameter("level"));
				request.setAttribute("searchPage", searchlist);
				// direct and Counter are stored trimmed and only when non-blank, so the view must
				// allow either to be absent.
				if (!"".equals(StringHelp.trimNull(request.getParameter("direct")))) {
					request.setAttribute("direct", StringHelp.trimNull(request.getParameter("direct")));
				}
				if (!"".equals(StringHelp.trimNull(request.getParameter("Counter")))) {
					request.setAttribute("Counter", StringHelp.trimNull(request.getParameter("Counter")));
				}
			}else{
				String message = "你没有访问高级查询模块的权限!";
				request.setAttribute("msg", message);// 处理无权限的信息
			}
		} else {
			String message = "你没有访问高级查询模块的权限!";
			request.setAttribute("msg", message);// 处理无权限的信息
		}
		return mapping.findForward("success");
	}

	public SearchManager getSearchManager() {
		return searchManager;
	}

	public void setSearchManager(SearchManager searchManager) {
		this.searchManager = searchManager;
	}
}
