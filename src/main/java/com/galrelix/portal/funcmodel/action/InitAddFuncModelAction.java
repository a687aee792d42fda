/*
 * Struts action that prepares the add form for a new function module. After the same "0"/"1"
 * userLoginType check used by the other function-module actions, it reads optional sysType and
 * funcId request parameters. funcId is treated as the parent: a child code is generated from it,
 * and the parent's system type overrides the requested one. The parent, generated code and system
 * type go into the form, with all four use-type flags preselected.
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

public class InitAddFuncModelAction extends BaseAction{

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
        String fatherFuncId = "";
        String sysTypeId = "";
        String funcId = "";
        FuncModel objectForm = (FuncModel) bean;
        
        if(!"0".equals(request.getSession().getAttribute("userLoginType"))&&
           !"1".equals(request.getSession().getAttribute("userLoginType"))) {
               return mapping.findForward("initialAdd.noRight");
           }

        // The requested system type is used only when no parent funcId is supplied, since the
        // parent's type overwrites it below.
        if (!"".equals(StringHelp.trimNull(request
                .getParameter("sysType")))) {
            //将选择的值记录下来，往隐含字段funcSysType写值
            sysTypeId = StringHelp.trimNull(request.
                                            getParameter("sysType"));
        }

        if (!"".equals(StringHelp.trimNull(request
                .getParameter("funcId")))) {
            //获取父节点节点代码
            fatherFuncId = StringHelp.trimNull(request.
                                               getParameter("funcId"));
            // The new node's own code comes from the manager, derived from the parent code.
            funcId = funcModelManager.getGenerateAutoCode(fatherFuncId);
            //记录下funcId,“funcId”就是节点的代码，以后要根据这个代码才能找到节点
            objectForm.setFuncId(funcId);
            //记录下父节点 
            FuncModel funcModel = new FuncModel();
            funcModel.setFuncId(fatherFuncId);
            // The parent is set as a stub with only funcId; AddFuncModelAction rebuilds it from
            // parentModel on submit.
            objectForm.setFuncmodel(funcModel);
        }

        if (!"".equals(fatherFuncId)) {
            //如果有父节点参数，获取父节点，默认获取父节点的系统类型
            sysTypeId = funcModelManager.getFuncModel(fatherFuncId).
                        getFuncSysType();
        }

        // Both attributes are empty strings when no parent was given, so the page can tell a root
        // add from a child add.
        request.setAttribute("funcId", funcId);
        request.setAttribute("fatherFuncId", fatherFuncId);
        objectForm.setFuncSysType(sysTypeId);
        
        //设置默认选中增删改查四种功能
        objectForm.setFuncUseType0("1");
        objectForm.setFuncUseType1("1");
        objectForm.setFuncUseType2("1");
        objectForm.setFuncUseType34("1");
        
        if (objectForm != null) {
            // Copies the prepared bean into the action form that the page renders.
            fillPropertyfromBean(getForm(), objectForm);
        }
        return mapping.findForward("success");
    }

}
