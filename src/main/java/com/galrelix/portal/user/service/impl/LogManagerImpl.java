/*
 * Stores and queries operation log entries through a LogDAO: log persists one entry,
 * getLogPageBean pages them, and three queries list the distinct login names, log names and
 * function names. getCompanys runs through the inherited BaseManager query, which works on the DAO
 * that setLogDAO also registers with the base class.
 */
package com.galrelix.portal.user.service.impl;

import com.galrelix.logistics.common.service.impl.BaseManager;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.to.LogInfo;
import com.galrelix.portal.user.dao.LogDAO;
import com.galrelix.portal.user.service.LogManager;

import java.util.List;

public class LogManagerImpl extends BaseManager implements LogManager {
    private LogDAO logDAO;

    public String log(LogInfo ediWebLog) {
        // Any exception while saving is caught and only reported through the returned Chinese
        // success or failure text.
        try {
            logDAO.addObject(ediWebLog);
            return "日志记录成功";
        } catch (Exception ex) {
            return "日志记录失败";
        }
    }

    public PageHelpBean getLogPageBean(PageHelpBean page) {
        // The DAO fills the passed page bean, and that same object is returned.
        logDAO.getObjects(LogInfo.class, page);
        return page;
    }

    //list the LogUser
    public List getLogUser() {
        List list = null;
        String[] arg = new String[1];
        // The placeholder in 2=? is bound to "2", so the condition always holds and every distinct
        // value is returned.
        arg[0] = "2";
        String hql = "select distinct ediWebLog.loginName from EdiWebLog as ediWebLog where 2=?";
        list = logDAO.getObjects(hql, arg);
        return list;
    }

    //list the LogName
    public List getLogName() {
        List list = null;
        String[] arg = new String[1];
        arg[0] = "2";
        String hql = "select distinct ediWebLog.logName from EdiWebLog as ediWebLog where 2=?";
        list = logDAO.getObjects(hql, arg);
        return list;
    }

    //list the FunctionName
    public List getFunctionName() {
        List list = null;
        String[] arg = new String[1];
        arg[0] = "2";
        String hql = "select distinct ediWebLog.functionName from EdiWebLog as ediWebLog where 2=?";
        list = logDAO.getObjects(hql, arg);
        return list;
    }

    //list the companys without an admin user
    public List getCompanys() {
        List list = null;
        StringBuffer buffer = new StringBuffer();

        // Companies whose id appears on no user with login type "0", ordered by company id.
        buffer.append("select company from Company company")
                .append(" where company.companyId ")
                .append(" not in")
                .append(" (select user.company.companyId from  User user ")
                .append(" where user.userLoginType=? )")
                .append(" order by company.companyId");
        Object[] obj = new Object[1];
        obj[0] = "0";
        list = getObjects(buffer.toString(), obj);
        return list;
    }

    public LogDAO getLogDAO() {
        return logDAO;
    }

    public void setLogDAO(LogDAO logDAO) {
        // Also hands the DAO to BaseManager, which getCompanys relies on through getObjects.
        super.setDAO(logDAO);
        this.logDAO = logDAO;
    }
}
