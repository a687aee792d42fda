/*
 * Struts action that saves a new function module submitted from the add form. It rejects sessions
 * whose userLoginType is not "0" or "1". It resolves the parent module from the parentModel
 * request parameter and normalizes checkbox fields to "0"/"1". Four use-type flags are packed into
 * one code string before calling FuncModelManager.addFuncModel. Only when that add succeeds does
 * it grant the new module to role "8". Both result messages are localized and joined into the msg
 * request attribute. The btnTreeTag parameter then chooses between the tree view and the list
 * forward.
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

public class AddFuncModelAction extends BaseAction{
    private FuncModelManager funcModelManager;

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
    	
    	// Session values other than the strings "0" or "1", including null, are refused before the
    	// form is read.
    	if(!"0".equals(request.getSession().getAttribute("userLoginType"))&&
                !"1".equals(request.getSession().getAttribute("userLoginType"))) {
               return mapping.findForward("initialAdd.noRight");
           }
    	
        FuncModel objectForm = (FuncModel) bean;
        
        if(objectForm.getFuncmodel() != null)
            log.info("father in null");
        //设定节点的父节点
        if (!"".equals(StringHelp.trimNull(request
                .getParameter("parentModel")))) {
        	FuncModel fatherfuncModel = new FuncModel();
            fatherfuncModel.setFuncId(StringHelp.trimNull(request
                    .getParameter("parentModel")));
            objectForm.setFuncmodel(fatherfuncModel);
        }
        else{
            objectForm.setFuncmodel(null);
        }
        
        
        // Checkbox convention: any non-blank submitted value means checked and is stored as "1";
        // blank or null becomes "0". InitEditFuncModelAction maps "1" back to "on".
        if(StringHelp.trimNull(objectForm.getFuncIsmenu()).equals("")){
            objectForm.setFuncIsmenu("0");
        }
        else {
        	objectForm.setFuncIsmenu("1");
        }
        if(StringHelp.trimNull(objectForm.getFuncIslast()).equals("")){
            objectForm.setFuncIslast("0");
        }
        else {
        	objectForm.setFuncIslast("1");
        }
        Message msg = null;
        // Starts as the super-right failure key, so when the module add fails the combined message
        // still shows that no super-role grant was made.
        Message msg2 = new Message("portal.funcmodel.add.super.right.failure", new Object[]{""});
        Locale locale = getLocale(request);
        try {
            //先要拼接功能字符串
        	objectForm.setFuncUseType("");
            if(StringHelp.trimNull(objectForm.getFuncUseType0()).equals("1")){
                objectForm.setFuncUseType("0");
            }
            if(StringHelp.trimNull(objectForm.getFuncUseType1()).equals("1")){
                objectForm.setFuncUseType(objectForm.getFuncUseType() +"1");
            }
            if(StringHelp.trimNull(objectForm.getFuncUseType2()).equals("1")){
                objectForm.setFuncUseType(objectForm.getFuncUseType() + "2");
            }
            if(StringHelp.trimNull(objectForm.getFuncUseType34()).equals("1")){
                objectForm.setFuncUseType(objectForm.getFuncUseType() + "34");
            }
            msg = this.funcModelManager.addFuncModel(objectForm);
            // The grant depends on the exact success key; any other key leaves msg2 at its failure
            // default.
            if(msg.getMessage().equals("portal.funcmodel.add.ok")){
            	//默认添加超户角色权限
            	msg2 = this.funcModelManager.addSuperRoleFuncModel("8",objectForm);
            }
            // Result format is "addText=>grantText". "Required" is the text used when a key has no
            // localized message.
            request.setAttribute("msg",new StringBuilder(getCurrentWebApplicationContext().getMessage(msg.getMessage(), msg.getObject(), "Required", locale)).append("=>").append(getCurrentWebApplicationContext().getMessage(msg2.getMessage(), msg2.getObject(), "Required", locale)).toString());
        }
        catch (RuntimeException e) {
            // A RuntimeException reports only the add-failure message naming funcName, and always
            // forwards to the tree view, skipping the btnTreeTag choice below.
            String msgName = "portal.funcmodel.add.failure";

            msg = new Message(msgName, new Object[] { objectForm.getFuncName() });

            e.printStackTrace();
            request.setAttribute("msg",
            getCurrentWebApplicationContext().getMessage(msg.getMessage(), msg.getObject(), "Required", locale));
            return mapping.findForward("tree.success");
        }
        
        //看看返回哪个模块：“1”返回到树结构中并刷新树结构，否则返回到列表页面
        String treeTag = request.getParameter("btnTreeTag");
        // "1" sets refreshtree so the tree page reloads; any other value, or none, goes to the
        // list forward.
        if("1".equals(StringHelp.trimNull(treeTag))){
            request.setAttribute("refreshtree", "1");
        	return mapping.findForward("tree.success");
        }
        return mapping.findForward("success");
        
    }
}
