/*
 * Handles the submitted edit form of a function model. Sessions whose login type is not "0" or "1"
 * are turned away; otherwise the bound FuncModel gets its parent reference, menu and last-level
 * flags and use-type code set, then goes to FuncModelManager.updateFuncModel. The result is turned
 * into localized text under request attribute "msg". The forward depends on success or failure and
 * on the btnTreeTag parameter.
 */
package com.galrelix.portal.funcmodel.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.funcmodel.service.FuncModelManager;
import com.galrelix.portal.to.FuncModel;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateFuncModelAction extends BaseAction {

    /**
     * Set through its setter; onSubmit calls it for every update that passes the login-type check.
     */
    FuncModelManager funcModelManager;

    public FuncModelManager getFuncModelManager() {
        return funcModelManager;
    }

    public void setFuncModelManager(FuncModelManager funcModelManager) {
        this.funcModelManager = funcModelManager;
    }

    @Override
    public ActionForward onSubmit(ActionMapping mapping, Object bean,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // The constants are compared against the attribute, so a missing userLoginType counts as
        // no right rather than throwing.
        if (!"0".equals(request.getSession().getAttribute("userLoginType"))
                && !"1".equals(request.getSession()
                        .getAttribute("userLoginType")))
            return mapping.findForward("initialAdd.noRight");

        String fatherFuncModelId = request.getParameter("parentModel");

        FuncModel fahterFuncModel = new FuncModel();

        FuncModel funcModel = (FuncModel) bean;

        // A non-blank parentModel becomes a FuncModel that carries only that id and serves as the
        // parent reference; a blank or absent value clears the parent.
        if (!"".equals(StringHelp.trimNull(fatherFuncModelId))) {
            fahterFuncModel.setFuncId(fatherFuncModelId);
            funcModel.setFuncmodel(fahterFuncModel);
        } else {
            funcModel.setFuncmodel(null);
        }

        // Checkbox-style fields: any non-blank submitted value is stored as "1", and a blank or
        // absent one as "0".
        if (StringHelp.trimNull(funcModel.getFuncIsmenu()).equals(""))
            funcModel.setFuncIsmenu("0");
        else
            funcModel.setFuncIsmenu("1");

        if (StringHelp.trimNull(funcModel.getFuncIslast()).equals(""))
            funcModel.setFuncIslast("0");
        else
            funcModel.setFuncIslast("1");

        Message message = null;
        Locale locale = getLocale(request);

        try {
            // The use type is rebuilt from scratch by appending codes in the fixed order 0, 1, 2,
            // 34 for each flag equal to "1". For example, flags 0 and 34 give "034", and no flags
            // give an empty string.
            funcModel.setFuncUseType("");
            if (StringHelp.trimNull(funcModel.getFuncUseType0()).equals("1")) {
                funcModel.setFuncUseType("0");
            }
            if (StringHelp.trimNull(funcModel.getFuncUseType1()).equals("1")) {
                funcModel.setFuncUseType(funcModel.getFuncUseType() + "1");
            }
            if (StringHelp.trimNull(funcModel.getFuncUseType2()).equals("1")) {
                funcModel.setFuncUseType(funcModel.getFuncUseType() + "2");
            }
            if (StringHelp.trimNull(funcModel.getFuncUseType34()).equals("1")) {
                funcModel.setFuncUseType(funcModel.getFuncUseType() + "34");
            }

            message = this.funcModelManager.updateFuncModel(funcModel);

            // The key and arguments of the returned Message are resolved through the application
            // context's MessageSource, with "Required" as the default text when the key is not
            // found.
            request.setAttribute("msg", getCurrentWebApplicationContext()
                    .getMessage(message.getMessage(), message.getObject(),
                            "Required", locale));

        } catch (RuntimeException e) {
            // On a runtime failure the message names the function and the action forwards to
            // success at once, so btnTreeTag is not consulted.
            String msg = "portal.funcmodel.update.failure";
            message = new Message(msg, new Object[] { funcModel.getFuncName() });
            e.printStackTrace();
            request.setAttribute("msg", getCurrentWebApplicationContext()
                    .getMessage(message.getMessage(), message.getObject(),
                            "Required", locale));

            return mapping.findForward("success");
        }

        String treeTag = request.getParameter("btnTreeTag");

        // The value "1" returns the user to the tree view instead of the plain success page.
        if ("1".equals(StringHelp.trimNull(treeTag))) {
            return mapping.findForward("tree.success");
        }

        return mapping.findForward("success");
    }
}
