/*
 * Struts action that deletes function modules, either one by the funcId parameter or several from
 * checked chkButton values. Both paths first pass the same "0"/"1" userLoginType check. The single
 * path reports a localized message and refreshes the tree. The batch path forwards to the list
 * without reporting a result.
 */
package com.galrelix.portal.funcmodel.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.common.SystemConstats;
import com.galrelix.portal.funcmodel.service.FuncModelManager;
import com.galrelix.portal.to.FuncModel;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveFuncModelAction extends BaseAction {
    
    FuncModelManager funcModelManager;


    public FuncModelManager getFuncModelManager() {
        return funcModelManager;
    }


    public void setFuncModelManager(FuncModelManager funcModelManager) {
        this.funcModelManager = funcModelManager;
    }
    
    @Override
    public ActionForward onSubmit(ActionMapping mapping,
    								Object bean,
                                    HttpServletRequest request,
                                    HttpServletResponse response) throws Exception {
        
        if(!"0".equals(request.getSession().getAttribute("userLoginType"))&&
                !"1".equals(request.getSession().getAttribute("userLoginType"))) {
               return mapping.findForward("initialAdd.noRight");
           }

        // When funcId is present, only this single id is handled and the chkButton values are
        // ignored.
        String funcId = request.getParameter("funcId");

        //初始化错误消息对象
        Message msg = null;
        Locale locale = getLocale(request);
        if (funcId != null) {
            // Loaded before deletion so a failure message can show the module's name instead of
            // its raw id.
            FuncModel funcmodel = funcModelManager.getFuncModel(funcId);
            try {
				
                msg = funcModelManager.removeFuncModel(new String[]{funcId});
                request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(msg.getMessage(), msg.getObject(), "Required", locale));
                
                // refreshtree tells the tree page to reload, and passing null to
                // fillPropertyfromBean clears the form.
                request.setAttribute("refreshtree", "1");
                //清空表单
                fillPropertyfromBean(getForm(), null);
                return mapping.findForward("tree.success");
			} catch (RuntimeException e) {
				String msgName = "portal.funcmodel.del.failure";
				//初始化错误消息对象
                if (funcmodel != null) {
                    // Uses funcName when the module was found and falls back to the id otherwise.
                    msg = new Message(msgName, new Object[] { funcmodel.getFuncName()});
                } else {
                    msg = new Message(msgName, new Object[] { funcId });
                }

                e.printStackTrace();
                //加入异常原因到错误信息中
                request.setAttribute("msg",getCurrentWebApplicationContext().getMessage(msg.getMessage(), msg.getObject(), "Required", locale)+"   ("+SystemConstats.myException(e)+":"+SystemConstats.causeMessage(e)+")");
                return mapping.findForward("tree.success");
				
			}
        }
    	
    	
        String[] chkButton = null;

        if (request.getParameterValues("chkButton") != null) {
            chkButton = request.getParameterValues("chkButton");
        }


        if (chkButton != null && chkButton.length != 0) {
            String [] funcIds = new String [chkButton.length];

            for (int i = 0; i < chkButton.length; i++) {
                // Each value's id is the text before its first "&". Example: "F001&x" gives
                // "F001". A value without "&" leaves a null slot in funcIds, which is still passed
                // to the manager.
                if (chkButton[i].indexOf("&") != -1) {
                    funcIds[i] = chkButton[i].substring(0,
                                                                 chkButton[i].indexOf("&"));
                }
            }

            if (funcIds != null && funcIds.length != 0) {
                // The returned message is discarded, and the list forward runs regardless of the
                // outcome.
                funcModelManager.removeFuncModel(funcIds);
            }
        }

    	return mapping.findForward("success");
    	
    	
    }
}
