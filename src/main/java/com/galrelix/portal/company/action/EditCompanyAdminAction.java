/*
 * Handles the Struts submit of the company user edit form. The bound form is treated as a User
 * whose sex field is replaced by the userSex request parameter, and the user is then saved through
 * userManager.updateUser. The company id is placed on the request as "Id" before saving, so it is
 * present on every outcome. Success and failure both forward to editCompanyAdmin.success; they
 * differ only in the msg text and, on failure, the extra msg_ex detail.
 */
package com.galrelix.portal.company.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.common.SystemConstats;
import com.galrelix.portal.to.User;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 单位用户修改
 *
 *
 */
public class EditCompanyAdminAction extends BaseAction{

    public ActionForward onSubmit(ActionMapping mapping,Object form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        User user=(User)form;
        log.info("before before usersex="+user.getUserSex());
        // Because the field is cleared and then set from the request, a missing userSex parameter
        // leaves it null rather than keeping its bound value.
        user.setUserSex("");
        log.info("before usersex="+user.getUserSex());
        String newSex = request.getParameter("userSex");
        user.setUserSex(newSex);
        log.info("after usersex="+user.getUserSex());
        request.setAttribute("Id",String.valueOf(user.getCompany().getCompanyId()));
        Message message =null;
        Locale locale =getLocale(request);
        try{
            message= userManager.updateUser(user);
            request.setAttribute("msg",this.getCurrentWebApplicationContext().getMessage(message.getMessage(),message.getObject(),"Required",locale));
            return mapping.findForward("editCompanyAdmin.success");
        } catch (RuntimeException e) {
            String msg ="portal.user.update.failure";
            message = new Message(msg , new Object[]{user.getUserCode()});
            e.printStackTrace();
            request.setAttribute("msg",this.getCurrentWebApplicationContext().getMessage(message.getMessage(),message.getObject(),"Required",locale));
            request.setAttribute("msg_ex",SystemConstats.myException(e) + ":"+SystemConstats.causeMessage(e));
            return mapping.findForward("editCompanyAdmin.success");
        }
    }
}
