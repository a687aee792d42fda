/*
 * Only forwards to the success mapping, without reading the request or changing any state, so the
 * page shown depends wholly on that mapping.
 */
package com.galrelix.portal.user.action;

import com.galrelix.logistics.common.action.BaseAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitialUpdatePasswordAction extends BaseAction {
	public ActionForward onSubmit(ActionMapping mapping, Object bean,
            HttpServletRequest request,
            HttpServletResponse response)
	throws Exception{
		return mapping.findForward("success");
	}
}
