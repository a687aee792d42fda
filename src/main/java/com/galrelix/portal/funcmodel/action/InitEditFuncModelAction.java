/*
 * Struts action that loads an existing function module into the edit form. Stored values are
 * turned into checkbox form: "1" becomes "on" for the menu and last-node flags, and the packed
 * funcUseType code is split back into the four use-type flags. This reverses the encoding done by
 * AddFuncModelAction. The parent id and module id are exposed as request attributes for the page.
 */
package com.galrelix.portal.funcmodel.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.funcmodel.service.FuncModelManager;
import com.galrelix.portal.to.FuncModel;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
    * <p>Title: 功能模块页面初始化</p>
 */
public class InitEditFuncModelAction extends BaseAction {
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
        
        // Only session userLoginType "0" or "1" may edit; others get the noRight forward.
        if(!"0".equals(request.getSession().getAttribute("userLoginType"))&&
                !"1".equals(request.getSession().getAttribute("userLoginType"))) {
               return mapping.findForward("initialAdd.noRight");
           }

        // sysTypeId is read here but not used later in this method.
        String sysTypeId = "";
        if (!"".equals(StringHelp.trimNull(request.
                                           getParameter("sysType")))) {
            //将选择的值记录下来
            sysTypeId = StringHelp.trimNull(request.
                                            getParameter("sysType"));
        }

        // Without a funcModelId parameter, the empty string is passed to getFuncModel.
        String funcModelId = "";
        if (!"".equals(StringHelp.trimNull(request.getParameter(
                "funcModelId")))) {
            //如果有模块参数，获取模块
            funcModelId = StringHelp.trimNull(request.getParameter(
                    "funcModelId"));
        }

        FuncModel funcModel = funcModelManager.getFuncModel(funcModelId);

        // Root modules have no parent, so fatherFuncId is set only when one exists.
        if (funcModel.getFuncmodel() != null) {
            String fatherFuncId = funcModel.getFuncmodel().getFuncId();
            request.setAttribute("fatherFuncId", fatherFuncId);
        }


        // Expects non-null funcIsmenu and funcIslast. "1" maps to "on" so the checkbox renders
        // checked; any other value maps to null, leaving it clear.
        if (funcModel.getFuncIsmenu().equals("1")) {
            funcModel.setFuncIsmenu("on");
        }
        else {
            funcModel.setFuncIsmenu(null);
        }
        if (funcModel.getFuncIslast().equals("1")) {
            funcModel.setFuncIslast("on");
        } else {
            funcModel.setFuncIslast(null);
        }
        request.setAttribute("funcModelId", funcModelId);
        
        //获取当前模块的具体功能
        if(StringHelp.trimNull(funcModel.getFuncUseType()).indexOf("0")>-1){
        	funcModel.setFuncUseType0("1");
        }
        else{
        	funcModel.setFuncUseType0("0");
        }
        if(StringHelp.trimNull(funcModel.getFuncUseType()).indexOf("1")>-1){
        	funcModel.setFuncUseType1("1");
        }
        else{
        	funcModel.setFuncUseType1("0");
        }
        if(StringHelp.trimNull(funcModel.getFuncUseType()).indexOf("2")>-1){
        	funcModel.setFuncUseType2("1");
        }
        else{
        	funcModel.setFuncUseType2("0");
        }
        // "34" must appear as an adjacent pair; a lone "3" or "4" leaves this flag at "0".
        if(StringHelp.trimNull(funcModel.getFuncUseType()).indexOf("34")>-1){
        	funcModel.setFuncUseType34("1");
        }
        else{
        	funcModel.setFuncUseType34("0");
        }
    	// Requires a non-null funcSysType; the trim keeps the value comparable to option values in
    	// the form.
    	funcModel.setFuncSysType(funcModel.getFuncSysType().trim());
        fillPropertyfromBean(getForm(), funcModel);

        return mapping.findForward("success");
    }
}
