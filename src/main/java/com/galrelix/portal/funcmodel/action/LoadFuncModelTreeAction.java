/*
 * Struts action that produces the function-module tree script. It passes the table name, the code
 * and name columns, a label, a link URL and a frame target to
 * FuncModelManager.getFuncModelsTreeScripts. The result is always stored as the treeScripts
 * request attribute. For any id other than "1", it is also written directly to the response. Every
 * path returns null, so Struts never forwards.
 */
package com.galrelix.portal.funcmodel.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.portal.funcmodel.service.FuncModelManager;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadFuncModelTreeAction extends BaseAction {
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

        String id = request.getParameter("id");

    	// Table and column names for the tree query are fixed here rather than taken from the
    	// request.
    	String tableName = " portal.T_BASE_FUNCMODEL";
    	//树里面的代码字段
    	String funcModelId = "FUNC_ID";
    	//树里面的名称字段
    	String funcModelName = "FUNC_NAME";
    	String name = "\u529f\u80fd\u6a21\u5757";
    	String URL = "/portal/funcmodel/initAddFuncModelAction.do?funcId";
    	// Frame name that tree links open in.
    	String target = "content_main";

        String treeScripts = funcModelManager.getFuncModelsTreeScripts(id, funcModelId, funcModelName, tableName,name, URL, target);
        request.setAttribute("treeScripts", treeScripts);
        // A null id also takes this branch, so the script is written as UTF-8 plain text to the
        // response.
        if (!"1".equals(id)) {
            //输出脚本。
            response.setContentType("text/plain; charset=utf-8");
            PrintWriter out = response.getWriter();
            try {
                out.println(treeScripts);
            } catch (Exception ex) {
                // On failure the body becomes the single line "error".
                log.error("error while execut get treeScripts", ex);
                out.println("error");
                return null;
            } finally {
                // Closing in finally ends the response whether or not writing succeeded.
                out.close();
            }
            return null;
        }
        else {
            return null;
        }
    
    }
    
}
