package com.galrelix.portal.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.springframework.web.struts.DispatchActionSupport;

/**
 * Struts dispatch base that picks the method to run from the "action" request parameter. A missing
 * parameter runs the abstract doDefault. The name "execute" is refused with a 500 carrying the
 * "dispatch.recursive" message, since dispatching to it would re-enter this method. Any other name
 * goes to dispatchMethod.
 */
public abstract class BaseQueryAction extends DispatchActionSupport {
	protected Log log = LogFactory.getLog(BaseQueryAction.class);
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String method = request.getParameter("action");
		if(method == null){
			return dispatchMethod(mapping, form, request, response, "doDefault");
		}
		if("execute".equals(method)){
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, messages.getMessage("dispatch.recursive"));
			return null;
		}
		ActionForward forward = dispatchMethod(mapping, form, request, response, method);
		return forward;
	}
	public abstract ActionForward doDefault(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception;
}
