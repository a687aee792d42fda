/*
 * Struts action for the paged function-module list. After the "0"/"1" userLoginType check, it
 * builds a PageHelpBean with eight rows per page, the requested page number and a query ordered by
 * funcId. It has the manager fill that bean and publishes it as the splitPage request attribute.
 */
package com.galrelix.portal.funcmodel.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.funcmodel.service.FuncModelManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
    * <p>Title: 功能模块页面初始化</p>
 */
public class InitFuncModelListAction extends BaseAction {
    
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
                           HttpServletResponse response)
            throws Exception {
    	//请求操作的权限判断
        if(!"0".equals(request.getSession().getAttribute("userLoginType"))&&
                !"1".equals(request.getSession().getAttribute("userLoginType"))) {
               return mapping.findForward("initialAdd.noRight");
           }
        
        // Missing currentPage means page 1; a non-numeric value throws NumberFormatException from
        // the Integer constructor.
        int currentPage = (request.getParameter("currentPage") == null)
                          ? 1
                          : new Integer(request.getParameter("currentPage"))
                          .intValue();
        
        PageHelpBean page = new PageHelpBean();
        page.setRecordsPerPage(8);
        page.setCurrentPage(currentPage);


        StringBuffer bufferStr = new StringBuffer();
        // The always-true "1=1" gives the query string a condition so that the order clause can
        // follow it; rows come back in ascending funcId order.
        bufferStr.append("  1=1  order by {funcId} asc ");
        // The return value of getFuncModelPageList below is discarded, and the same page instance
        // is published as splitPage.
        page.setQueryString(bufferStr.toString());


        //通过该行代码从数据库获取分页数据
    funcModelManager.getFuncModelPageList(page);
    //把分页数据设置到request属性splitPage中
    request.setAttribute("splitPage",page);

    return mapping.findForward("success");
    }
}
